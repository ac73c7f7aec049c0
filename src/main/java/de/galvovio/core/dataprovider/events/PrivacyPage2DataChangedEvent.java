package de.galvovio.core.dataprovider.events;

/**
 * Privacy page2 data has changed.
 */
public class PrivacyPage2DataChangedEvent extends PageDataChangedEvent {
}
