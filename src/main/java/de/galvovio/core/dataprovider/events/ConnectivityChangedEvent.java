package de.galvovio.core.dataprovider.events;

/**
 * The connectivity changed.
 */
public class ConnectivityChangedEvent {
}
