package de.galvovio.core.dataprovider.events;

/**
 * The custom fields loading state changed.
 */
public class CustomFieldsLoadingChangedEvent {
}
