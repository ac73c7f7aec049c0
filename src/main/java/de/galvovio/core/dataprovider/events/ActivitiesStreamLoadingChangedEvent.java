package de.galvovio.core.dataprovider.events;

/**
 * The activities stream loading state changed.
 */
public class ActivitiesStreamLoadingChangedEvent {
}
