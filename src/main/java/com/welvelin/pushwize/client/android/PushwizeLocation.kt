/*
 * Holds an optional device location and optional geotags, both mutable.
 */
package com.welvelin.pushwize.client.android

import android.location.Location

data class PushwizeLocation(var location: Location? = null, var geotags: PushwizeGeotags? = null)
