package de.galvovio.core.dataprovider.events;

/**
 * Match day data changed.
 */
public class MatchDayChangedEvent {
}
