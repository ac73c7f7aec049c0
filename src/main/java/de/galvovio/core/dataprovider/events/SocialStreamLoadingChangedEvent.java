package de.galvovio.core.dataprovider.events;

/**
 * The social-stream loading state changed.
 */
public class SocialStreamLoadingChangedEvent {
}
