package com.welvelin.pushwize.client.android

/**
 * Switch for the SDK's own log output; the engine turns it on when the configuration is in debug
 * mode.
 */
object PushwizeLog {
    @JvmField
    var LOG_ENABLED: Boolean = false
}
