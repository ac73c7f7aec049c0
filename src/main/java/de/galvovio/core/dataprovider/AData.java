package de.galvovio.core.dataprovider;

import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.IClubConfiguration;
import de.galvovio.core.configuration.IAppConfiguration;
import de.galvovio.core.dataprovider.internal.DataStorage;
import de.galvovio.core.dataprovider.internal.location.ILocationsFactory;
import de.galvovio.core.network.IRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.gcm.ICouldMessagingClient;
import de.galvovio.core.util.L;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Implementation of a general submodule of data. It keeps track of updating
 * and notifying other components like UI elements of new data that just have been fetched from the backend.
 *
 * @param <T> the type of the data to fetch and manage with this submodule (POJO)
 */
public abstract class AData<T> extends AbstractAutoReloadingDataSubModule<T> {
    /**
     * Time of the last successful response; it is persisted next to the data and restored with it,
     * unlike lastLoadedAt, which is also set on failure.
     */
    private long lastUpdatedAt;

    @NonNull
    private Handler handler;

    protected abstract void requestData(@NonNull Network network, @NonNull IRequestCallback<T> listener);

    @Nullable
    protected abstract Class<T> getDataClass();

    /**
     * Clears the data and its timestamp, then publishes, so the empty state is written to storage
     * and an update event is posted.
     */
    void reset() {
        data = null;
        lastUpdatedAt = 0;
        publishData();
    }

    @Override
    protected void restoreFromStorage() {
        // Without a data class nothing is persisted, so there is nothing to restore.
        Class<T> dataClass = getDataClass();

        if (dataClass == null) {
            return;
        }

        T cachedData = dataStorage.get(getDataKey(), dataClass);

        if (cachedData != null) {
            data = cachedData;
            // Cached data is shown as STALE without posting a loading event; lastLoadedAt is still
            // 0, so the first getData call triggers a load.
            setStateSilently(DataLoadingState.STALE);

            lastUpdatedAt = dataStorage.getCacheLong(getTimestampKey(), 0);
        }
    }

    /**
     * Runs after success and failure alike. The extra 1 ms makes isStale's strict comparison hold
     * when the task fires: with the default 60000 ms interval it runs 60001 ms after the request
     * finished.
     */
    @Override
    protected void scheduleStaleCheck(boolean success) {
        // Make sure we don't have multiple call-backs pending.
        handler.removeCallbacks(staleCheckTask);
        // Mark the data as stale, in case we didn't update it in between during normal usage.
        handler.postDelayed(staleCheckTask, getReloadIntervalMs() + 1);
    }

    /**
     * Only UP_TO_DATE is moved to STALE; LOADING and FAILED are left for refreshIfStale to handle.
     */
    private final Runnable staleCheckTask = new Runnable() {
        @Override
        public void run() {
            if (getLoadingState() == DataLoadingState.UP_TO_DATE && isStale()) {
                setLoadingState(DataLoadingState.STALE);
            }
        }
    };

    /**
     * The delay after which a refresh is attempted again when the last refresh failed.
     *
     * @return the retry delay in milliseconds
     */
    private long getRetryDelayMs() {
        return 10000L;
    }

    /**
     * After a failure, a reload is allowed once more than 10000 ms have passed since that failed
     * load finished, well before the 60 s staleness window ends.
     */
    private boolean isRetryDue() {
        return getLoadingState() == DataLoadingState.FAILED
                && System.currentTimeMillis() - getLastLoadedAt() > getRetryDelayMs();
    }

    @Override
    protected void refreshIfStale() {
        // Reading data while a request is running must not stack further requests.
        if (isLoading()) {
            return;
        }

        if (isStale() || isRetryDue()) {
            load(null);
        }
    }

    private void load(@Nullable IRefreshCallback completion) {
        // The counter is raised before the request is sent, so isLoading is already true if the
        // listener runs synchronously, and finishRequest has a matching increment to undo.
        beginRequest();
        this.requestData(network, new NetworkRequestListener(completion));
    }

    @Override
    public void setUp(@NonNull Context context, @NonNull Network network,
                      @NonNull ICouldMessagingClient cloudMessagingClient, @NonNull ILocationsFactory locationFactory,
                      @NonNull DataStorage dataStorage, @NonNull IClubConfiguration config,
                      @NonNull IDataConfiguration dataConfig, @NonNull IAppConfiguration appConfiguration) {
        super.setUp(context, network, cloudMessagingClient, locationFactory, dataStorage, config, dataConfig, appConfiguration);
        // Handler() binds to the looper of the calling thread, so setUp must run on a looper
        // thread; the stale check is posted there.
        handler = new Handler();
    }

    @Override
    protected void saveToStorage() {
        Class<T> dataClass = getDataClass();

        if (dataClass == null) {
            return;
        }

        // Data and success timestamp are written together so a restore yields a matching pair.
        dataStorage.put(getDataKey(), data, dataClass);
        dataStorage.putCacheLong(getTimestampKey(), lastUpdatedAt);
    }

    /**
     * Refreshes the data of this submodule from the backend.
     *
     * @param listener when specified, result gets sent here
     */
    public void refresh(@Nullable IRefreshCallback listener) {
        // A caller with a listener always gets its own request, even while one is running; without
        // a listener this is a no-op during loading.
        if (listener != null || !isLoading()) {
            load(listener);
        }
    }

    /**
     * Holds the completion weakly so a pending request does not keep it alive; if it has been
     * collected, the result is dropped silently.
     */
    private class NetworkRequestListener implements IRequestCallback<T> {
        @NonNull
        final WeakReference<IRefreshCallback> callbackRef;

        NetworkRequestListener(@Nullable IRefreshCallback completion) {
            this.callbackRef = new WeakReference<>(completion);
        }

        @Override
        public void onResponse(@NonNull T data) {
            T oldData = AData.this.data;

            // New data and timestamp are set before finishRequest, so listeners reacting to the
            // state change already see them.
            AData.this.data = data;
            AData.this.lastUpdatedAt = System.currentTimeMillis();
            AData.this.finishRequest(true);

            notifyCallback(true);

            // An unchanged response posts no update event and does not rewrite storage.
            boolean changed = !Objects.deepEquals(data, oldData);
            if (changed) {
                AData.this.onDataChanged();
                AData.this.publishData();
            }
            AData.this.onDataUpdated(changed);
        }

        @Override
        public void onFailure(Throwable throwable) {
            L.warn(this, "Request failed: " + throwable);

            // The previous data is kept; only the state becomes FAILED, which enables the retry in
            // isRetryDue.
            AData.this.finishRequest(false);

            notifyCallback(false);
        }

        private void notifyCallback(boolean success) {
            IRefreshCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.onRefreshResult(success);
            }
        }
    }
}
