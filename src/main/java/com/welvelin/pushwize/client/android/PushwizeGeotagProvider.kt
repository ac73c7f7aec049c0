package com.welvelin.pushwize.client.android

import android.content.Context
import android.location.Location

/**
 * Turns a location into geotags.
 */
interface PushwizeGeotagProvider {
    fun getGeotags(context: Context, location: Location): PushwizeGeotags?
}
