package de.galvovio.core.dataprovider.events;

/**
 * Requests a restart of the app.
 */
public class RestartAppEvent {
}
