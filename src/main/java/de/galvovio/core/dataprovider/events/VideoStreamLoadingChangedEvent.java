package de.galvovio.core.dataprovider.events;

/**
 * The video stream loading state changed.
 */
public class VideoStreamLoadingChangedEvent {
}
