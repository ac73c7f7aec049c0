package de.galvovio.core;

import android.os.Handler;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import de.galvovio.core.advertising.AdManager;
import de.galvovio.core.advertising.IAdConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.IDataConfiguration;
import de.galvovio.core.dataprovider.SettingsData;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.INetworkConfiguration;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.IUtilConfiguration;
import de.galvovio.core.util.L;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.util.tracking.ITrackingClient;

import java.util.ArrayList;

import net.danlew.android.joda.JodaTimeAndroid;

/**
 * Base application. It builds its configurations through abstract factory methods and initializes
 * the shared singletons in onCreate.
 */
public abstract class EbApplication extends MultiDexApplication {

    /**
     * The running application instance, set in onCreate.
     */
    private static EbApplication instance;

    static {
        // Set in a static block so it takes effect when the class loads, before any activity
        // inflates resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    private void setupAds() {
        // The ad configuration depends on the staging API setting. A null result from
        // createAdConfiguration is passed on unchanged.
        AdManager.INSTANCE.setConfiguration(createAdConfiguration(SettingsData.readBooleanSetting(this, SettingsData.SettingsDataEntry.DEBUG_STAGING_API)));
    }

    /**
     * Returns null until onCreate has run, so code that runs earlier must not use it.
     */
    @NonNull
    public static EbApplication getInstance() {
        return instance;
    }

    /**
     * This method should be overwritten and give back an IAdConfiguration instance for ad management
     *
     * @param stagingApi true, if the staging API setting is enabled
     * @return The ad configuration, or null for none
     */
    @Nullable
    protected IAdConfiguration createAdConfiguration(boolean stagingApi) {
        // Default: no ad configuration.
        return null;
    }

    @NonNull
    protected abstract IAppConfiguration createAppConfiguration();

    /**
     * This method should be overwritten and give back an ICouldMessagingClient instance
     *
     * @return The ICouldMessagingClient instance
     */
    @NonNull
    protected abstract ICouldMessagingClient createMessagingClient();

    @NonNull
    public IClubConfiguration getClubConfiguration() {
        // Not cached. Every call reads both debug settings and calls createClubConfiguration
        // again, so toggled settings apply on the next call.
        return createClubConfiguration(SettingsData.readBooleanSetting(this, SettingsData.SettingsDataEntry.DEBUG_STAGING_API),
                SettingsData.readBooleanSetting(this, SettingsData.SettingsDataEntry.DEBUG_FAKE_CLUB));
    }

    /**
     * This method should be overwritten and give back an IClubConfiguration instance
     *
     * @return The IClubConfiguration instance
     */
    @NonNull
    protected abstract IClubConfiguration createClubConfiguration(boolean stagingApi, boolean fakeClub);

    /**
     * Returns the club id, which is set in the ClubConfiguration
     *
     * @return The club id
     */
    public int getClubId() {
        return getClubConfiguration().getClubId();
    }

    /**
     * Returns the lineup topic for the current club
     *
     * @return The topic string
     */
    @Nullable
    public String getLineupTopic() {
        // Returns the first topic whose lowercase form contains the keyword; list order decides
        // when several match. A null list or no match gives null. The same rule applies to the
        // lookups below.
        if (getClubConfiguration().getTopics() != null) {
            for (String s : getClubConfiguration().getTopics()) {
                if (s.toLowerCase().contains("lineup")) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Returns the matchday start topic for the current club
     *
     * @return The topic string
     */
    @Nullable
    public String getMatchdayStartTopic() {
        if (getClubConfiguration().getTopics() != null) {
            for (String s : getClubConfiguration().getTopics()) {
                if (s.toLowerCase().contains("matchday_start")) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Returns the goals topic for the current club
     *
     * @return The topic string
     */
    @Nullable
    public String getGoalsTopic() {
        if (getClubConfiguration().getTopics() != null) {
            for (String s : getClubConfiguration().getTopics()) {
                if (s.toLowerCase().contains("goals")) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Returns the highlight topic for the current club
     *
     * @return The topic string
     */
    @Nullable
    public String getHighlightTopic() {
        if (getClubConfiguration().getTopics() != null) {
            for (String s : getClubConfiguration().getTopics()) {
                if (s.toLowerCase().contains("highlight")) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Returns the news topic for the current club
     *
     * @return The topic string
     */
    @Nullable
    public String getNewsTopic() {
        if (getClubConfiguration().getTopics() != null) {
            for (String s : getClubConfiguration().getTopics()) {
                if (s.toLowerCase().contains("news")) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Returns the special topic for the current club
     *
     * @return The topic string
     */
    @Nullable
    public String getSpecialTopic() {
        if (getClubConfiguration().getTopics() != null) {
            for (String s : getClubConfiguration().getTopics()) {
                if (s.toLowerCase().contains("special")) {
                    return s;
                }
            }
        }
        return null;
    }

    /**
     * Returns all topics for the current club
     *
     * @return The list With the topic strings
     */
    public ArrayList<String> getTopics() {
        // Null when the club configuration has no topics.
        return getClubConfiguration().getTopics();
    }

    protected abstract IDataConfiguration createDataConfiguration();

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so everything initialized below can reach getInstance.
        EbApplication.instance = this;

        MultiDex.install(this);

        // Order matters. Utilities (L, Bus, tracking) are set up before Data, and the tracking map
        // session is started only after tracking is initialized.
        initComponents();
        initJodaTime();
        initUtilities();
        initData();

        EbAnalyticsTracking.getTrackingMap().startSession();

        // Scheduled after initData because the delayed check reads Data.getForeground().
        schedulePreload();

        setupAds();
    }

    /**
     * This method should be overwritten and give back an ILocationFactory instance that is suitable for your particular app
     *
     * @return The ILocationFactory instance
     */
    @NonNull
    protected abstract ILocationsFactory createLocationsFactory();

    /**
     * Returns the network configuration used to create the Network
     *
     * @return The INetworkConfiguration instance
     */
    public abstract INetworkConfiguration createNetworkConfiguration();

    @NonNull
    protected abstract ITrackingClient createTrackingClient();

    protected abstract IUtilConfiguration createUtilConfiguration();

    @CallSuper
    protected void initJodaTime() {
        // Overrides must call super so JodaTimeAndroid is initialized.
        JodaTimeAndroid.init(this);
    }

    protected void initUtilities() {
        // createUtilConfiguration is called once per consumer, so each one gets the result of its
        // own call.
        L.init(createUtilConfiguration());
        Bus.init(createUtilConfiguration());
        EbAnalyticsTracking.init(this, createTrackingClient(), createUtilConfiguration());
    }

    protected abstract void initComponents();

    /**
     * Preloads data; called after a delay if the app is in the foreground.
     */
    protected abstract void preloadData();

    /**
     * Initializes Data with the configurations, the network, the messaging client and the locations factory
     */
    private void initData() {
        IAppConfiguration appConfiguration = createAppConfiguration();
        IDataConfiguration dataConfiguration = createDataConfiguration();
        IClubConfiguration clubConfiguration = getClubConfiguration();
        // The club configuration is read once here and shared by Data and the Network.
        Data.initialize(appConfiguration, dataConfiguration, clubConfiguration, new Network(createNetworkConfiguration(), clubConfiguration), createMessagingClient(), createLocationsFactory(), this);
    }

    /**
     * Uses equals on boxed Integers, so a null clubId returns false. Calling this before onCreate
     * sets instance throws.
     */
    public static boolean isCurrentClub(@Nullable Integer clubId) {
        return instance.getClubConfiguration().getClubId().equals(clubId);
    }

    /**
     * Waits 3.5 seconds, then preloads data only if the app is in the foreground.
     */
    private void schedulePreload() {
        // The no-argument Handler posts to the calling thread's looper, the main thread when
        // called from onCreate. Inside run, "this" is the Runnable, so logs are attributed to it.
        new Handler().postDelayed(new Runnable() {

                                      @Override
                                      public void run() {
                                          // Foreground is checked when the delay ends, not when it
                                          // is scheduled. If the app is in the background after
                                          // 3.5 seconds, nothing is preloaded and nothing is
                                          // rescheduled.
                                          if (Data.getForeground().isForeground()) {
                                              L.logFrom(this, "Preloading data now.");
                                              preloadData();
                                          } else {
                                              L.logFrom(this, "Not pre-loading: Not in foreground.");
                                          }
                                      }

                                  }

                , 3500

        );
    }

}
