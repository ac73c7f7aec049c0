package de.galvovio.core.dataprovider.events;

/**
 * The schedule loading state changed.
 */
public class ScheduleLoadingChangedEvent {
}
