package com.quasatia.sdk;

/**
 * Factory for the QuasatiaSDK instance.
 */
public class QuasatiaSDKFactory {

    /**
     * QuasatiaSDK instance.
     */
    private static final QuasatiaSDK instance = new QuasatiaSDKImpl();

    /**
     * Get the QuasatiaSDK instance.
     *
     * @return QuasatiaSDK instance.
     */
    public static QuasatiaSDK getInstance() {
        return instance;
    }
}
