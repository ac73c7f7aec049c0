package de.galvovio.core.dataprovider.events;

/**
 * A new Imprint loading was started or finished.
 */
public class ImprintLoadingChangedEvent {
}
