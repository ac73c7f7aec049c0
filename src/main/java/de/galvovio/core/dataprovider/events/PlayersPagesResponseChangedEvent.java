package de.galvovio.core.dataprovider.events;

/**
 * PlayersPages change.
 */
public class PlayersPagesResponseChangedEvent {
}
