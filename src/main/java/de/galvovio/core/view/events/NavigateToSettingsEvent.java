package de.galvovio.core.view.events;

/**
 * Navigates to settings activity.
 */
public class NavigateToSettingsEvent {
}
