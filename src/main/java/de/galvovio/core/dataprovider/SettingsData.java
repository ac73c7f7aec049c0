/*
 * Reads and writes user and debug settings in permanent storage, keyed by the entries of
 * SettingsDataEntry. Boolean entries store a flag. The language entries share one storage key, and
 * each carries the locale string to write when it is chosen. Setters skip unchanged values.
 * Otherwise they persist the value and post SettingsChangedEvent; for entries flagged as needing a
 * restart they also clear the storage cache and post a sticky RestartAppEvent.
 */
package de.galvovio.core.dataprovider;

import android.content.Context;

import androidx.annotation.NonNull;

import de.galvovio.core.dataprovider.events.RestartAppEvent;
import de.galvovio.core.dataprovider.events.SettingsChangedEvent;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.util.BlockingUiTask;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.util.LocaleUtils;

import java.util.Locale;

public class SettingsData extends BaseDataSubModule {
    /**
     * Reads through the Data.getSettings() instance inside a BlockingUiTask and returns the result
     * of execute(), so callers get a plain boolean.
     */
    public static boolean getBooleanSettingBlocking(@NonNull final SettingsDataEntry settingsDataEntry) {
        return new BlockingUiTask<Boolean>(new BlockingUiTask.TaskJob<Boolean>() {
            @Override
            public Boolean run() {
                return Data.getSettings().getBooleanSetting(settingsDataEntry);
            }
        }).execute();
    }

    /**
     * Works from a Context alone by creating its own DataStorage, so it does not need a set-up
     * SettingsData. It uses the same key and default as getBooleanSetting.
     */
    public static boolean readBooleanSetting(@NonNull Context context, @NonNull SettingsDataEntry settingsDataEntry) {
        return new DataStorage(context).getPermanentBoolean(settingsDataEntry.storageKey, settingsDataEntry.defaultValue);
    }

    public boolean getBooleanSetting(SettingsDataEntry settingsDataEntry) {
        return dataStorage.getPermanentBoolean(settingsDataEntry.storageKey, settingsDataEntry.defaultValue);
    }

    @NonNull
    public String getStringSetting(SettingsDataEntry settingsDataEntry) {
        return dataStorage.getPermanentString(settingsDataEntry.storageKey, settingsDataEntry.defaultStringValue);
    }

    public void setBooleanSetting(SettingsDataEntry settingsDataEntry, boolean value) {
        // Comparing with the value getBooleanSetting reports avoids a write and any events when
        // nothing would change.
        if (value == getBooleanSetting(settingsDataEntry)) {
            L.debug("Value of " + settingsDataEntry + " was already " + value + ". Doing nothing.");
            return;
        }

        dataStorage.putPermanentBoolean(settingsDataEntry.storageKey, value);

        Bus.post(new SettingsChangedEvent(settingsDataEntry));

        // Order: the change event goes out first, and only then is the cache cleared and the
        // restart requested.
        if (settingsDataEntry.requiresAppRestart) {
            dataStorage.clearCache();

            Bus.postSticky(new RestartAppEvent());
        }
    }

    /**
     * Takes no value argument: the entry's own stringValue is written. For example, selecting
     * SETTINGS_LANGUAGE_FIRST stores Locale.GERMANY.toString(), i.e. "de_DE", under
     * "Settings_Language". Calling it again with the same entry then returns early.
     */
    public void setStringSetting(@NonNull SettingsDataEntry settingsDataEntry) {
        if (settingsDataEntry.stringValue.equals(getStringSetting(settingsDataEntry))) {
            L.debug("Value of " + settingsDataEntry + " was already " + settingsDataEntry.stringValue + ". Doing nothing.");
            return;
        }

        // The entry's restart flag is also passed to storage as the third argument.
        dataStorage.putPermanentString(settingsDataEntry.storageKey, settingsDataEntry.stringValue, settingsDataEntry.requiresAppRestart);

        Bus.post(new SettingsChangedEvent(settingsDataEntry));

        if (settingsDataEntry.requiresAppRestart) {
            dataStorage.clearCache();

            Bus.postSticky(new RestartAppEvent());
        }
    }

    /**
     * Eight entries require an app restart: DEBUG_STAGING_API, DEBUG_FAKE_CLUB, DEBUG_MOCK_DATA,
     * the four language entries and CRASHLYTICS_TRACKING_DEACTIVATION.
     */
    public enum SettingsDataEntry {
        NOTIFICATIONS_NEWS("Settings_NotificationNews", SettingsType.SWITCH, true, false),
        NOTIFICATIONS_MATCHDAY("Settings_NotificationMatchDay", SettingsType.SWITCH, true, false),
        NOTIFICATIONS_MATCH_LINEUP_STARTING_XI("Settings_NotificationLiveGameStarting", SettingsType.SWITCH, true, false),
        NOTIFICATIONS_MATCH_GOALS("Settings_NotificationLiveGameGoals", SettingsType.SWITCH, true, false),
        NOTIFICATIONS_MATCH_HIGHLIGHTS("Settings_NotificationLiveGameHighlights", SettingsType.SWITCH, true, false),
        NOTIFICATIONS_MATCH_LIVE_TICKER("Settings_NotificationLiveGameLiveTicker", SettingsType.SWITCH, true, false),
        SETTINGS_GDPR_POLICY("Settings_GDPR_policy", SettingsType.BUTTON, true, false),
        DEBUG_FAKE_LOCATION("Settings_FakeLocation", SettingsType.SWITCH, false, false),
        DEBUG_FORCE_MATCHDAY("Settings_ForceMatchday", SettingsType.SWITCH, false, false),
        DEBUG_FAKE_MATCHDAY_TEAM_STATS("Settings_FakeStats", SettingsType.SWITCH, false, false),
        DEBUG_FAKE_MATCHDAY_RADIO("Settings_FakeRadio", SettingsType.SWITCH, false, false),
        DEBUG_STAGING_API("Settings_StagingApi", SettingsType.SWITCH, false, true),
        DEBUG_FAKE_CLUB("Settings_FakeTeam", SettingsType.SWITCH, false, true),
        DEBUG_MOCK_DATA("Settings_MockData", SettingsType.SWITCH, false, true),
        DEBUG_FORCE_SELFIE("Settings_Selfie", SettingsType.SWITCH, false, false),
        DEBUG_SHOW_AD_PAGE_IDS("Show AdPage IDs", SettingsType.SWITCH, false, false),
        DEBUG_SHOW_CHRISTMAS_OPTION("Show Christmas Calendar Option", SettingsType.SWITCH, false, false),
        DEBUG_SHOW_ADS_OPTION("Show Ads Option", SettingsType.SWITCH, false, false),

        /**
         * The four language entries share the key "Settings_Language", so they are alternative
         * values of one stored string. Their locale strings come from LocaleUtils when the enum is
         * first initialised. SETTINGS_LANGUAGE defaults to the LocaleUtils default locale; the
         * other three default to the German locale.
         */
        SETTINGS_LANGUAGE("Settings_Language", SettingsType.RADIO_BUTTON, LocaleUtils.Companion.getInstance().getDefaultLocale().toString(), LocaleUtils.Companion.getInstance().getDefaultLocale().toString(), true),
        SETTINGS_LANGUAGE_FIRST("Settings_Language", SettingsType.RADIO_BUTTON, Locale.GERMANY.toString(), LocaleUtils.Companion.getGermanLocale().toString(), true),
        SETTINGS_LANGUAGE_SECOND("Settings_Language", SettingsType.RADIO_BUTTON, LocaleUtils.Companion.getSouthAfricaLocale().toString(), LocaleUtils.Companion.getGermanLocale().toString(), true),
        SETTINGS_LANGUAGE_ENGLISH("Settings_Language", SettingsType.RADIO_BUTTON, LocaleUtils.Companion.getUkLocale().toString(), LocaleUtils.Companion.getGermanLocale().toString(), true),
        CRASHLYTICS_TRACKING_DEACTIVATION("Crashlytics_Tracking", SettingsType.SWITCH, false, true),
        FIREBASE_TRACKING_DEACTIVATION("Firebase_Tracking", SettingsType.SWITCH, false, false),
        ;
        @NonNull
        private final String storageKey;
        private final boolean defaultValue;
        @NonNull
        public final String stringValue;
        @NonNull
        public final String defaultStringValue;
        private final boolean requiresAppRestart;
        @NonNull
        private final SettingsType type;

        /**
         * Boolean entries get empty strings for both string fields, so a string setter called with
         * one compares and writes an empty value.
         */
        SettingsDataEntry(@NonNull String storageKey, @NonNull SettingsType type, boolean defaultValue, boolean requiresAppRestart) {
            this.storageKey = storageKey;
            this.type = type;
            this.defaultValue = defaultValue;
            this.requiresAppRestart = requiresAppRestart;
            this.stringValue = "";
            this.defaultStringValue = "";
        }

        /**
         * String entries have defaultValue false, which is the fallback getBooleanSetting uses for
         * them.
         */
        SettingsDataEntry(@NonNull String storageKey, @NonNull SettingsType type, @NonNull String stringValue, @NonNull String defaultStringValue, boolean requiresAppRestart) {
            this.storageKey = storageKey;
            this.type = type;
            this.requiresAppRestart = requiresAppRestart;
            this.defaultValue = false;
            this.stringValue = stringValue;
            this.defaultStringValue = defaultStringValue;
        }
    }

    public enum SettingsType {
        SWITCH, RADIO_BUTTON, BUTTON
    }
}
