package de.galvovio.core.dataprovider.events;

/**
 * Custom fields definitions has changed.
 */
public class CustomFieldsChangedEvent {
}
