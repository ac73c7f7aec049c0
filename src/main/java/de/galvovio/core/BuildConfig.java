package de.galvovio.core;

public final class BuildConfig {
}
