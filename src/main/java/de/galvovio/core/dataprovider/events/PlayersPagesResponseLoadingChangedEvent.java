package de.galvovio.core.dataprovider.events;

/**
 * Fetching of the players pages response was started or finished.
 */
public class PlayersPagesResponseLoadingChangedEvent {
}
