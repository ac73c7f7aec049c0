package com.welvelin.pushwize.client.android

/**
 * Address parts of a location, in the order the location call sends them.
 */
data class PushwizeGeotags(
    var countryCode: String? = null,
    var administrativeArea: String? = null,
    var subAdministrativeArea: String? = null,
    var locality: String? = null,
    var subLocality: String? = null,
    var postalCode: String? = null
)
