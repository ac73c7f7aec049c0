package de.galvovio.core.dataprovider.events;

/**
 * Selfie filter data has changed.
 */
public class SelfieFilterDataChangedEvent {
}
