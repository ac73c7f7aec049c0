package de.lornevex.sdk.config

/**
 * The device's voter id and the shared secret that RequestSigner signs poll votes with.
 */
open class SigningConfiguration(
    val uuid: String,
    val secretKey: String
)
