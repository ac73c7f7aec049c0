package de.galvovio.core.dataprovider.events;

/**
 * Privacy Page2 loading state has changed.
 */
public class PrivacyPage2LoadingChangedEvent {
}
