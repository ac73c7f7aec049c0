package de.galvovio.core.dataprovider.events;

/**
 * The FilesData loading state changed.
 */
public class FilesDataLoadingChangedEvent {
}
