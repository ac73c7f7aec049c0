package de.galvovio.core.dataprovider.events;

/**
 * Fetching of the round matches data was started or finished.
 */
public class RoundMatchesDataLoadingChangedEvent {
}
