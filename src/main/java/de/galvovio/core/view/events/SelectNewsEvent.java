package de.galvovio.core.view.events;

/**
 * Fired to navigate to news.
 */
public class SelectNewsEvent {
}
