package de.lornevex;

public final class BuildConfig {
}
