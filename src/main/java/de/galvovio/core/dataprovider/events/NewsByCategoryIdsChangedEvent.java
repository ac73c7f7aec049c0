package de.galvovio.core.dataprovider.events;

/**
 * News by category ids have changed.
 */
public class NewsByCategoryIdsChangedEvent {
}
