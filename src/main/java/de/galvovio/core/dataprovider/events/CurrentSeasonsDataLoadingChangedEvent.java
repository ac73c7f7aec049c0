package de.galvovio.core.dataprovider.events;

/**
 * Fetching of the current seasons data was started or finished.
 */
public class CurrentSeasonsDataLoadingChangedEvent {
}
