/*
 * Turns a location into geotags by reverse geocoding with Android's Geocoder. getGeotags asks for
 * up to five addresses and passes them to createGeotagInformation. That method folds them into one
 * PushwizeGeotags, where each field keeps the first non-empty value found across the addresses in
 * order. An IOException from the geocoder is logged and gives null, and so does a null or empty
 * result.
 */
package com.welvelin.pushwize.client.android

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.util.Log
import java.io.IOException
import java.util.Locale

class PushwizeAndroidGeocoderGeotagProvider : PushwizeGeotagProvider {

    override fun getGeotags(context: Context, location: Location): PushwizeGeotags? {
        try {
            // Locale.ROOT asks for results that do not depend on the device's locale.
            val geocoder = Geocoder(context, Locale.ROOT)
            // Geocoder.getFromLocation is synchronous and may do network I/O, so this call can
            // block. It returns at most 5 matches.
            val addresses = geocoder.getFromLocation(location.latitude, location.longitude, 5)
            if (addresses != null && !addresses.isEmpty()) {
                return createGeotagInformation(addresses)
            }
        } catch (e: IOException) {
            if (PushwizeLog.LOG_ENABLED) {
                Log.e("Pushwize", "Failed to get geo tag information from location.", e)
            }
        }

        return null
    }

    private fun createGeotagInformation(addresses: List<Address>): PushwizeGeotags {
        val pushwizeGeotags = PushwizeGeotags()

        for (address in addresses) {
            updateInformation(pushwizeGeotags, address)
        }

        return pushwizeGeotags
    }

    /**
     * First non-empty value wins for each field. For example, if the first address has no postal
     * code and the second does, the second one's postal code is kept, and later addresses can no
     * longer replace it.
     */
    private fun updateInformation(pushwizeGeotags: PushwizeGeotags, address: Address) {
        if (pushwizeGeotags.countryCode.isNullOrEmpty()) {
            val countryCode = address.countryCode
            if (!countryCode.isNullOrEmpty()) {
                pushwizeGeotags.countryCode = address.countryCode
            }
        }

        if (pushwizeGeotags.postalCode.isNullOrEmpty()) {
            val postalCode = address.postalCode
            if (!postalCode.isNullOrEmpty()) {
                pushwizeGeotags.postalCode = address.postalCode
            }
        }

        if (pushwizeGeotags.administrativeArea.isNullOrEmpty()) {
            val administrativeArea = address.adminArea
            if (!administrativeArea.isNullOrEmpty()) {
                pushwizeGeotags.administrativeArea = address.adminArea
            }
        }

        if (pushwizeGeotags.subAdministrativeArea.isNullOrEmpty()) {
            val subAdministrativeArea = address.subAdminArea
            if (!subAdministrativeArea.isNullOrEmpty()) {
                pushwizeGeotags.subAdministrativeArea = address.subAdminArea
            }
        }

        if (pushwizeGeotags.locality.isNullOrEmpty()) {
            val locality = address.locality
            if (!locality.isNullOrEmpty()) {
                pushwizeGeotags.locality = address.locality
            }
        }

        if (pushwizeGeotags.subLocality.isNullOrEmpty()) {
            val subLocality = address.subLocality
            if (!subLocality.isNullOrEmpty()) {
                pushwizeGeotags.subLocality = address.subLocality
            }
        }
    }
}
