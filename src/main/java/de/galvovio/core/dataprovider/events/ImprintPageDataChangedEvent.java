package de.galvovio.core.dataprovider.events;

/**
 * Imprint page data has changed.
 */
public class ImprintPageDataChangedEvent extends PageDataChangedEvent {
}
