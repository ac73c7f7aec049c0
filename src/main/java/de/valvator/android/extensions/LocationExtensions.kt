package de.valvator.android.extensions

import android.location.Location
import de.galvovio.core.EbApplication

/** The distance in whole metres from this location to the club's stadium (the club configuration's coordinates). */
fun Location.distanceToStadium(): Int {
    val club = EbApplication.getInstance().clubConfiguration
    val result = FloatArray(1)
    Location.distanceBetween(latitude, longitude, club.latitude, club.longitude, result)
    return result[0].toInt()
}
