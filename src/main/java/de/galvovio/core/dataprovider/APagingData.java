/*
 * Keeps a list of items that is loaded from the backend page by page, cached in storage and merged
 * by subclasses. A first-page request goes through beginRequest and finishRequest, so it drives
 * the shared loading state, while later pages are counted only in pendingRequests and never change
 * that state. Both kinds of response end in handlePage, which filters the page, merges it into
 * data and publishes the result. hasMore is false until a first page arrives, so loadNextPage does
 * nothing before then.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.IExpandableListRequestCallback;
import de.galvovio.core.network.IPageableListRequestCallback;
import de.galvovio.core.network.Network;
import de.galvovio.core.util.L;
import de.galvovio.core.util.Util;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;

abstract class APagingData<T> extends AbstractAutoReloadingDataSubModule<T[]> {
    /**
     * Zero-length array of the item class; it is the starting data, the base that pull-to-refresh
     * merges into, and the type template for filterItems.
     */
    private final T[] emptyArray;
    private long lastUpdatedAt;
    private boolean hasMore = false;
    private int pendingRequests;

    APagingData(@NonNull Class<T> cls) {
        this.emptyArray = (T[]) Array.newInstance(cls, 0);
        this.data = this.emptyArray;
    }

    private void requestFirstPage(@Nullable IRefreshCallback completion, boolean pullToRefresh) {
        beginRequest();
        // A first page always starts with no oldest item and offset 0.
        this.requestPage(network, null, 0, getPageSize(), new NetworkRequestListener(completion, pullToRefresh));
    }

    @IntRange
    protected int getPageSize() {
        // The same size is used for every page request and as the number of items kept in storage.
        return 20;
    }

    protected abstract void requestPage(@NonNull Network network, @Nullable T oldestItem,
                                        int offset, int limit, APagingData<T>.NetworkRequestListener listener);

    @NonNull
    protected abstract T[] mergeItems(@NonNull T[] data, @NonNull T[] added);

    protected abstract @Nullable
    Class<T[]> getArrayClass();

    @NonNull
    public T[] getItems() {
        return super.getData();
    }

    @NonNull
    private T[] filterItems(@NonNull T[] items) {
        ArrayList<T> result = new ArrayList<>(items.length);
        for (T item : items) {
            // Null entries are dropped before acceptItem sees them, so subclasses only ever judge
            // non-null items.
            if (item != null && acceptItem(item)) {
                result.add(item);
            }
        }
        // Because the template has length zero, toArray allocates a new array of the item class
        // sized to the kept items.
        return result.toArray(this.emptyArray);
    }

    protected boolean acceptItem(@NonNull T item) {
        return true;
    }

    @Override
    protected void restoreFromStorage() {
        Class<T[]> dataClass = getArrayClass();
        if (dataClass == null) {
            return;
        }
        T[] cachedData = this.dataStorage.get(getDataKey(), dataClass);
        if (cachedData != null) {
            // Unlike AData, the loading state is left as it is; lastLoadedAt stays 0, so the first
            // getData call finds the data stale and loads.
            this.data = cachedData;
            this.lastUpdatedAt = this.dataStorage.getCacheLong(getTimestampKey(), 0);
        }
    }

    @Override
    protected void refreshIfStale() {
        // No retry window is kept here: finishRequest stamps lastLoadedAt on failure too, so a new
        // load starts only once the reload interval has passed since that failure.
        if (!isLoading() && isStale()) {
            requestFirstPage(null, false);
        }
    }

    public void refresh(@Nullable IRefreshCallback completion, boolean pullToRefresh) {
        // A caller with a callback or a pull-to-refresh starts a new first-page request even while
        // one is running; activeLoadCount counts both, so the state turns UP_TO_DATE or FAILED
        // only after the last one ends.
        if (completion != null || !isLoading() || pullToRefresh) {
            requestFirstPage(completion, pullToRefresh);
        }
    }

    public void loadNextPage() {
        String msg;
        if (!hasMore) {
            msg = "Not loading more: End of data reached.";
        } else if (this.pendingRequests > 0) {
            msg = "Not loading more: Already loading";
        } else {
            // Raised before the request so a second call is refused until onPageFinished lowers
            // it; the offset is the number of items held and the last item serves as cursor.
            this.pendingRequests++;

            if (this.data != null) {
                this.requestPage(network, Util.getLast(this.data), this.data.length, getPageSize(),
                        new NetworkRequestListener(null, false));
            }
            return;
        }
        L.debug(this, msg);
    }

    public boolean hasMoreData() {
        return this.hasMore;
    }

    private void onPageFinished(boolean isSubsequentPage, boolean success) {
        if (isSubsequentPage) {
            // Clamped at zero so an extra response cannot make the counter negative.
            this.pendingRequests = Math.max(this.pendingRequests - 1, 0);
        } else {
            finishRequest(success);
        }
    }

    @Override
    protected void saveToStorage() {
        Class<T[]> cls = getArrayClass();
        if (cls == null) {
            // Without an array class nothing is cached, and any entry stored earlier under these
            // keys is removed.
            this.dataStorage.remove(getDataKey());
            this.dataStorage.remove(getTimestampKey());
            return;
        }

        T[] cachedData = this.data;
        // Only the first page worth of items is cached: with 45 items and a page size of 20, items
        // 0 to 19 are stored.
        if (cachedData.length > getPageSize()) {
            cachedData = (T[]) Arrays.copyOf(cachedData, getPageSize());
        }

        this.dataStorage.put(getDataKey(), cachedData, cls);
        this.dataStorage.putCacheLong(getTimestampKey(), this.lastUpdatedAt);
    }

    protected class NetworkRequestListener
            implements IPageableListRequestCallback<T[]>, IExpandableListRequestCallback<T, T[]> {
        @NonNull
        private final WeakReference<IRefreshCallback> callbackRef;
        // When set, the loaded items replace the current data instead of being merged into it.
        private final boolean pullToRefresh;

        NetworkRequestListener(@Nullable IRefreshCallback completion, boolean pullToRefresh) {
            this.callbackRef = new WeakReference<>(completion);
            this.pullToRefresh = pullToRefresh;
        }

        @Override
        public void onResponse(@NonNull T[] response, int offset, int requestedLimit) {
            // The offset-based and cursor-based callbacks differ only in how a later page is
            // detected: offset above 0 here, a non-null oldest item below.
            handlePage(response, requestedLimit, offset > 0);
        }

        @Override
        public void onResponse(@NonNull T[] response, @Nullable T oldestItem, int limit) {
            handlePage(response, limit, oldestItem != null);
        }

        private void handlePage(@NonNull T[] response, int requestedLimit, boolean isSubsequentPage) {
            // The loading state is settled and the loading event posted before the new items are
            // merged.
            APagingData.this.onPageFinished(isSubsequentPage, true);
            if (!isSubsequentPage) {
                APagingData.this.lastUpdatedAt = System.currentTimeMillis();
            }

            // The end is judged on the unfiltered page: with a limit of 20 a page of 20 keeps
            // hasMore true and 19 ends it; limits above 24 use 24 as the threshold.
            APagingData.this.hasMore = response.length >= Math.min(24, requestedLimit);

            T[] items = APagingData.this.filterItems(response);
            // Without pull-to-refresh a first page is merged into the items already held, so
            // mergeItems must handle items present in both.
            APagingData.this.data = APagingData.this.mergeItems(
                    pullToRefresh ? APagingData.this.emptyArray : APagingData.this.data, items);
            notifyCallback(true);

            APagingData.this.publishData();
            // Always reports a change, even when the page brought nothing new.
            APagingData.this.onDataUpdated(true);
        }

        @Override
        public void onFailure(int offset, int requestedLimit, Throwable throwable) {
            L.warn(this, "Request failed: " + throwable);
            // A failed later page only lowers pendingRequests; hasMore and the data keep their
            // values, so loadNextPage can try again.
            APagingData.this.onPageFinished(offset > 0, false);
            notifyCallback(false);
        }

        @Override
        public void onFailure(@Nullable T oldestItem, int limit, @NonNull Throwable throwable) {
            L.warn(this, "Request failed: " + throwable);
            APagingData.this.onPageFinished(oldestItem != null, false);
            notifyCallback(false);
        }

        private void notifyCallback(boolean success) {
            // Held weakly, so a callback no longer referenced elsewhere is skipped without notice.
            IRefreshCallback callback = this.callbackRef.get();
            if (callback != null) {
                callback.onRefreshResult(success);
            }
        }
    }
}
