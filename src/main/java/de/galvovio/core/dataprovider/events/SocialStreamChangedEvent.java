package de.galvovio.core.dataprovider.events;

/**
 * Data for social-stream has changed.
 */
public class SocialStreamChangedEvent {
}
