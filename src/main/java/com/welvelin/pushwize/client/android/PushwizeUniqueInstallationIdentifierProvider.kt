package com.welvelin.pushwize.client.android

import android.content.Context

/**
 * Supplies an identifier of the app installation, which is sent to the server after registration.
 */
interface PushwizeUniqueInstallationIdentifierProvider {
    fun getIdentifier(context: Context): String?
}
