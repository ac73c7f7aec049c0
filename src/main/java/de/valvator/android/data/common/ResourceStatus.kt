package de.valvator.android.data.common

/**
 * The state of a [Resource]: still loading, answered, or failed.
 */
enum class ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING
}
