package de.galvovio.core.view.fanZone;

/**
 * Posting this makes the selfie panel request fine location permission with code 997.
 */
class RequestLocationPermissionEvent {
    //empty event to catch request permission
}
