package com.velrolia.sdk_core.internal.constants

internal object Constants {
    /**
     * buildAdRequestUrl drops "nativeimg" from any renderer list it receives.
     */
    val rendererNames = listOf("nativeimg", "customnative")
}
