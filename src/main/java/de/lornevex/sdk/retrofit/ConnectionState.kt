/*
 * Reports connectivity through isOnline, whose getter returns false on every read.
 */
package de.lornevex.sdk.retrofit

internal object ConnectionState {
    val isOnline: Boolean
        get() = false
}
