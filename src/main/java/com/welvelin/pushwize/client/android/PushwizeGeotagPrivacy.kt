package com.welvelin.pushwize.client.android

/**
 * How much of the geotag is sent with a location. The ordinal is stored in the preferences.
 */
enum class PushwizeGeotagPrivacy {
    NONE, COUNTRY, ADMINISTRATIVE_AREA, SUB_ADMINISTRATIVE_AREA, LOCALITY, SUB_LOCALITY, POSTAL_CODE
}
