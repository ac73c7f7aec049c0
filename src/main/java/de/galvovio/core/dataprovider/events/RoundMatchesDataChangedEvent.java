package de.galvovio.core.dataprovider.events;

/**
 * Round matches data has changed.
 */
public class RoundMatchesDataChangedEvent {
}
