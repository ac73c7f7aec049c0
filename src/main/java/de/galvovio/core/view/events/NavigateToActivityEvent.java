/*
 * Event type with no fields; its nested enum names the three activities it can target.
 */
package de.galvovio.core.view.events;

/**
 * Navigates to an activity.
 */
public class NavigateToActivityEvent {

    public enum NavigableActivity {
        SELFIE_ACTIVITY,
        CHECKIN_ACTIVITY,
        CONSENT_MANAGER_ACTIVITY
    }

}
