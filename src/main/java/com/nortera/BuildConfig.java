package com.nortera;

public final class BuildConfig {
}
