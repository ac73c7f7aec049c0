package de.galvovio.core.dataprovider.events;

/**
 * ClubData changed.
 */
public class ClubDataChangedEvent {
}
