/*
 * Signals a settings change; each instance is built from a SettingsData entry.
 */
package de.galvovio.core.dataprovider.events;

import de.galvovio.core.dataprovider.SettingsData;

public class SettingsChangedEvent {
    public SettingsChangedEvent(SettingsData.SettingsDataEntry entry) {
    }
}
