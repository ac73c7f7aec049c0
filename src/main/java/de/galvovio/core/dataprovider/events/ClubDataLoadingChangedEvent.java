package de.galvovio.core.dataprovider.events;

/**
 * The ClubData loading state changed.
 */
public class ClubDataLoadingChangedEvent {
}
