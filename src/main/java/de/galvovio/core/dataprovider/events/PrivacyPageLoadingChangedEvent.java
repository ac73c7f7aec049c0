package de.galvovio.core.dataprovider.events;

/**
 * Privacy Page loading state has changed.
 */
public class PrivacyPageLoadingChangedEvent {
}
