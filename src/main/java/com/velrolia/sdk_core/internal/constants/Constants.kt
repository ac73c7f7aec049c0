package com.velrolia.sdk_core.internal.constants

internal object Constants {
    /**
     * buildAdRequestUrl drops "nativeimg" from any renderer list it receives.
     */
    val rendererNames = listOf("nativeimg", "customnative")

    /**
     * Where the ad server answers ad requests, tagging and tracking, and whose cookies go with them. Settings
     * rather than fixed hosts, so a test points them at a server on this machine.
     */
    var adServerUrl = "https://sdk.adserver.example"
    var trackingServerUrl = "https://ad1.adserver.example"
    var cookieUrl = "https://ads.example"
}
