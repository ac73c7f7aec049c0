package com.welvelin.pushwize.client.android

/**
 * One feature switch of the remote configuration.
 */
open class PushwizeConfigurationItem(val isEnabled: Boolean)
