package de.galvovio.core.dataprovider.events;

/**
 * Imprint page loading state has changed.
 */
public class ImprintPageLoadingChangedEvent {
}
