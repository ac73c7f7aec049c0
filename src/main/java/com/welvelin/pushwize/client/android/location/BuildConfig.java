package com.welvelin.pushwize.client.android.location;

public final class BuildConfig {
    public static final boolean DEBUG = true;
    public static final String LIBRARY_PACKAGE_NAME = "com.welvelin.pushwize.client.android.location";
    public static final String BUILD_TYPE = "debug";
    public static final String PUSHWIZE_VERSION_NAME = "1.8.1";
    public static final int PUSHWIZE_VERSION_CODE = 73;
    public static final String CONFIG_FILE_NAME = "pushwize.properties";
    public static final String LOG_TAG = "Pushwize";
}
