package com.welvelin.pushwize.client.android

import android.content.Context
import android.net.Uri

/**
 * A call on the device's registration at "sync/": POSTed without a device secret to register,
 * with it to update; subclasses may read it instead.
 */
abstract class PushwizeSynchronizationApiCall<T>(context: Context, preferences: PushwizePreferences) :
    PushwizeApiCall<T>(context, preferences) {

    override val baseUri: Uri
        get() = Uri.parse(PushwizeApiHelper.getInstance(preferences).getUrl(PushwizeConstants.SYNC_PATH))

    override val requestMethod: String
        get() = "POST"

    @Throws(PushwizeException::class)
    override fun buildUri(builder: Uri.Builder) {
        preferences.deviceSecret?.takeIf { it.isNotEmpty() }?.let { builder.appendPath(it) }
    }

    override fun shouldClearDirtyDataFlagOnSuccess(): Boolean = true
}
