package de.galvovio.core.dataprovider.events;

/**
 * The gallery stream loading state changed.
 */
public class GalleryStreamLoadingChangedEvent {
}
