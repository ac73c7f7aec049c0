package com.welvelin.pushwize.client.android

import android.content.Context

/**
 * Helpers that read the engine's state from the preferences.
 */
internal object PushwizeEngineUtility {
    /**
     * True only when the remote configuration switched encryption on.
     */
    @JvmStatic
    fun isEncryptionEnabled(context: Context): Boolean =
        PushwizePreferences.getInstance(context).isEncryptionEnabled == true
}
