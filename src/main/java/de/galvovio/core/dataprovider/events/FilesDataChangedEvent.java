package de.galvovio.core.dataprovider.events;

/**
 * Files data has changed.
 */
public class FilesDataChangedEvent {
}
