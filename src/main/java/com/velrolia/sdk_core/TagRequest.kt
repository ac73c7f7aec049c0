/*
 * Carries a key, a sub-key and an optional value together.
 */
package com.velrolia.sdk_core

internal data class TagRequest(
    val key: String,
    val subKey: String,
    val value: String?
)
