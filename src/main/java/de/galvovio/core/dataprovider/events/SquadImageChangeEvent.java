package de.galvovio.core.dataprovider.events;

/**
 * The squad image has changed.
 */
public class SquadImageChangeEvent {
}
