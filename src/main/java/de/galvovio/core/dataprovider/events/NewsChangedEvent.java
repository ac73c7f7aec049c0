package de.galvovio.core.dataprovider.events;

/**
 * News Data has changed.
 */
public class NewsChangedEvent {
}
