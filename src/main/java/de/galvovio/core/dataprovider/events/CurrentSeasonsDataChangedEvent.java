package de.galvovio.core.dataprovider.events;

/**
 * Current seasons data has changed.
 */
public class CurrentSeasonsDataChangedEvent {
}
