package de.galvovio.core.dataprovider;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;

/**
 * Abstract implementation of a data sub-module that supports auto-reloading of the managed data.
 *
 * @param <T> the type of the data to be managed
 */
abstract class AbstractAutoReloadingDataSubModule<T> extends BaseDataSubModule {
    @NonNull
    private DataLoadingState loadingState;
    @Nullable
    T data;

    /**
     * Number of requests in flight. LOADING is posted only on the step from 0 to 1, and the final
     * state only when the count returns to 0.
     */
    private int activeLoadCount;
    /**
     * Not persisted, so it is 0 after setup and isStale is then true.
     */
    private long lastLoadedAt;

    public enum DataLoadingState {
        INITIAL,
        LOADING,
        UP_TO_DATE,
        STALE,
        FAILED,
    }

    AbstractAutoReloadingDataSubModule() {
        this.loadingState = DataLoadingState.INITIAL;
    }

    final void setLoadingState(DataLoadingState state) {
        // Setting the same state again is logged as an error but still posts the loading event.
        if (this.loadingState == state) {
            L.error(this, "Notifying a state that the data is already in: " + state + ". Might indicate a bug.");
        }

        this.loadingState = state;

        Bus.post(this.getLoadingEvent());
    }

    @NonNull
    protected abstract Object getUpdateEvent();

    @NonNull
    protected abstract Object getLoadingEvent();

    @CallSuper
    public @Nullable
    T getData() {
        // Reading has a side effect: stale data triggers a reload, and the current value is
        // returned at once; new data arrives through the update event.
        this.refreshIfStale();
        return this.data;
    }

    /**
     * Sub-classes should implement the logic to fetch a refresh of data that has outdated here.
     */
    protected abstract void refreshIfStale();

    protected void scheduleStaleCheck(boolean requestSucceeded) {
        // Intentionally left empty. Subclasses can override this if required.
    }

    public boolean isLoading() {
        return this.activeLoadCount > 0;
    }

    String getDataKey() {
        // The key is the class name, so instances of the same class share their storage entries.
        return getClass().getCanonicalName();
    }

    final String getTimestampKey() {
        return getDataKey() + "_TimeStamp";
    }

    /**
     * Returns the timestamp: The last time a load request of this component of data finished.
     *
     * @return time stamp in milliseconds
     */
    final long getLastLoadedAt() {
        return this.lastLoadedAt;
    }

    /**
     * The interval after which the loaded data is considered stale.
     *
     * @return the interval in milliseconds
     */
    protected long getReloadIntervalMs() {
        return 60000;
    }

    final boolean isStale() {
        return System.currentTimeMillis() - this.lastLoadedAt > getReloadIntervalMs();
    }

    @NonNull
    DataLoadingState getLoadingState() {
        return this.loadingState;
    }

    protected abstract void restoreFromStorage();

    /**
     * Storage is written and caches are invalidated before subscribers are notified, so they read
     * consistent data.
     */
    final void publishData() {
        saveToStorage();
        onDataChanged();
        Bus.post(getUpdateEvent());
    }

    protected abstract void saveToStorage();

    protected void onDataChanged() {
        // Intentionally left empty. Subclasses can override this if required.
    }

    /**
     * Runs after every successful load, whether or not the data changed. Subclasses can override
     * this, e.g. to poll again.
     */
    protected void onDataUpdated(boolean dataChanged) {
    }

    @Override
    public void setUp(@NonNull Context applicationContext, @NonNull Network network,
                      @NonNull ICouldMessagingClient cloudMessagingClient, @NonNull ILocationsFactory locationsFactory,
                      @NonNull DataStorage dataStorage, @NonNull IClubConfiguration clubConfig,
                      @NonNull IDataConfiguration dataConfig, @NonNull IAppConfiguration appConfig) {
        super.setUp(applicationContext, network, cloudMessagingClient, locationsFactory, dataStorage, clubConfig,
                dataConfig, appConfig);
        restoreFromStorage();
    }

    final void beginRequest() {
        this.activeLoadCount++;
        if (this.activeLoadCount == 1) {
            setLoadingState(DataLoadingState.LOADING);
        }
    }

    final void finishRequest(boolean success) {
        // Set on failure too, so a failed load also restarts the staleness window.
        this.lastLoadedAt = System.currentTimeMillis();

        // Clamped so an unmatched finish cannot push the counter below 0.
        this.activeLoadCount = Math.max(this.activeLoadCount - 1, 0);

        if (this.activeLoadCount == 0) {
            setLoadingState(success ? DataLoadingState.UP_TO_DATE : DataLoadingState.FAILED);
            scheduleStaleCheck(success);
        }
    }

    /**
     * Posts no event and skips the duplicate-state check.
     */
    void setStateSilently(@NonNull DataLoadingState state) {
        this.loadingState = state;
    }
}
