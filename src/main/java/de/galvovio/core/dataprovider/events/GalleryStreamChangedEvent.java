package de.galvovio.core.dataprovider.events;

/**
 * Data for gallery-stream has changed.
 */
public class GalleryStreamChangedEvent {
}
