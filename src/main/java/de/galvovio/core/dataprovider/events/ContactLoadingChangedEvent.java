package de.galvovio.core.dataprovider.events;

/**
 * The contact data loading state changed.
 */
public class ContactLoadingChangedEvent {
}
