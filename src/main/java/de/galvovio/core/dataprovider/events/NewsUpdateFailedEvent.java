package de.galvovio.core.dataprovider.events;

/**
 * Updating the news data failed.
 */
public class NewsUpdateFailedEvent {
}
