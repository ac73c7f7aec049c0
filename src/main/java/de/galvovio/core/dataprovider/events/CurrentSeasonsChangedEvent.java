package de.galvovio.core.dataprovider.events;

/**
 * Current seasons data change.
 */
public class CurrentSeasonsChangedEvent {
}
