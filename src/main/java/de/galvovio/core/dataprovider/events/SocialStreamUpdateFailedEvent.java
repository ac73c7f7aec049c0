package de.galvovio.core.dataprovider.events;

/**
 * Updating the social-stream data failed.
 */
public class SocialStreamUpdateFailedEvent {
}
