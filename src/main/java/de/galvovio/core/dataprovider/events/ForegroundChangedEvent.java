package de.galvovio.core.dataprovider.events;

/**
 * The app's foreground state changed.
 */
public class ForegroundChangedEvent {
}
