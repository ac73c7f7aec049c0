package de.galvovio.core.dataprovider.events;

/**
 * Data for activities stream has changed.
 */
public class ActivitiesStreamChangedEvent {
}
