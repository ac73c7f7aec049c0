/*
 * Selfie filter sizes, declared largest to smallest, so LARGE has ordinal 0.
 */
package de.valvator.android.data.model.selfie

enum class PreSelfieFilterSize {
    FILTER_SIZE_LARGE,
    FILTER_SIZE_MEDIUM,
    FILTER_SIZE_SMALL;
}
