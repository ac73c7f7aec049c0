package de.galvovio.core.dataprovider.events;

/**
 * Contact page data has changed.
 */
public class ContactPageDataChangedEvent extends PageDataChangedEvent {
}
