package de.galvovio.core.dataprovider.events;

/**
 * Imprint data changed.
 */
public class ImprintChangedEvent {
}
