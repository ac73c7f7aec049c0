package de.galvovio.core.dataprovider.events;

/**
 * News by category ids loading state changed.
 */
public class NewsByCategoryIdsLoadingChangedEvent {
}
