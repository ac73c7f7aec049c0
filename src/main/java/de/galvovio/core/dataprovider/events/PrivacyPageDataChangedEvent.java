package de.galvovio.core.dataprovider.events;

/**
 * Privacy page data has changed.
 */
public class PrivacyPageDataChangedEvent extends PageDataChangedEvent {
}
