package de.galvovio.core.view.events;

/**
 * Collapses the application header if it is not already collapsed.
 */
public class CollapseHeaderEvent {
}
