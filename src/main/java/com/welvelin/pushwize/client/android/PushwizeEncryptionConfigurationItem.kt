/*
 * Holds an encryption enabled flag, passed to its base, and an optional public key.
 */
package com.welvelin.pushwize.client.android

internal data class PushwizeEncryptionConfigurationItem(
    val enabled: Boolean = false,
    var publicKey: String? = null
) : PushwizeConfigurationItem(enabled)
