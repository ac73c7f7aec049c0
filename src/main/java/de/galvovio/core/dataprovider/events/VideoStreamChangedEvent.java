package de.galvovio.core.dataprovider.events;

/**
 * Data for video-stream has changed.
 */
public class VideoStreamChangedEvent {
}
