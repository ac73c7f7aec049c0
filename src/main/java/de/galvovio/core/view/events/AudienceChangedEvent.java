package de.galvovio.core.view.events;

/**
 * Is emitted when audience data has changed.
 */
public class AudienceChangedEvent {
}
