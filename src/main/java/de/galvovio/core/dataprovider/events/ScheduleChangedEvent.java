package de.galvovio.core.dataprovider.events;

/**
 * Schedule Data has changed.
 */
public class ScheduleChangedEvent {
}
