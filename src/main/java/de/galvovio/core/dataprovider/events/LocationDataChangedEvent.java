package de.galvovio.core.dataprovider.events;

/**
 * LocationData changed.
 */
public class LocationDataChangedEvent {
}
