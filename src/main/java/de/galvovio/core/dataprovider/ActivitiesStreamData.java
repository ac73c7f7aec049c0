/*
 * Holds the activity stream, paged by the last item held and shown through a filter of enabled
 * item types. Pages come in through APagingData, which drops items of unknown type via acceptItem
 * and combines pages with mergeItems; the filtered view is built lazily and thrown away whenever
 * published data or the set of enabled types changes. Enabled types are stored per type as flags,
 * read back with restoreFilter and toggled with setTypeEnabled.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.ActivitiesStreamChangedEvent;
import de.galvovio.core.dataprovider.events.ActivitiesStreamLoadingChangedEvent;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.L;
import de.galvovio.core.util.Util;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public class ActivitiesStreamData extends APagingData<StreamItemModel> {
    @NonNull
    private final List<StreamItemModel.StreamItemType> enabledTypes = new ArrayList<StreamItemModel.StreamItemType>();
    @Nullable
    private StreamItemModel[] filteredCache;

    ActivitiesStreamData() {
        super(StreamItemModel.class);
    }

    @Override
    protected @Nullable
    Class<StreamItemModel[]> getArrayClass() {
        return StreamItemModel[].class;
    }

    public @Nullable
    StreamItemModel[] getFilteredItems() {
        // getItems goes through getData, so building the view can also start a reload when the
        // data is stale.
        if (this.filteredCache == null) {
            this.filteredCache = Util.filter(this.getItems(), new Util.IFilter<StreamItemModel>() {
                @Override
                public boolean accept(StreamItemModel model) {
                    return ActivitiesStreamData.this.isTypeEnabled(model.getType());
                }
            });
        }
        return this.filteredCache;
    }

    @Override
    protected boolean acceptItem(@NonNull StreamItemModel arg) {
        // A null type marks an item whose type was not recognized; it is logged and left out
        // before merging.
        if (arg.getType() == null) {
            L.warn(this, "*NOT* accepting item with not recognized type. " + arg.getId());
            return false;
        }
        return true;
    }

    public boolean isTypeEnabled(StreamItemModel.StreamItemType arg) {
        return this.enabledTypes.contains(arg);
    }

    @Override
    protected void requestPage(@NonNull Network network, @Nullable StreamItemModel oldestItem,
                               int i, int maxItemCount, APagingData<StreamItemModel>.NetworkRequestListener listener) {
        // The offset is ignored; the oldest item held acts as the cursor and is null for a first
        // page.
        network.getNewsStreamAfter(oldestItem, maxItemCount, listener);
    }

    @Override
    @NonNull
    protected StreamItemModel[] mergeItems(@NonNull StreamItemModel[] arg, @NonNull StreamItemModel[] arg2) {
        Map<Object, StreamItemModel> oldItems = new HashMap<Object, StreamItemModel>();
        for (StreamItemModel oldItem : arg) {
            oldItems.put(oldItem.getId(), oldItem);
        }
        for (StreamItemModel newItem : arg2) {
            // New items replace old ones with the same id, so a reloaded page updates items in
            // place rather than adding copies.
            oldItems.put(newItem.getId(), newItem);
        }
        StreamItemModel[] newData = oldItems.values().toArray(new StreamItemModel[0]);
        // Sorts newest first with undated items at the front; for old A (id 1, time 10) and B (id
        // 2, time 5) plus new A' (id 1, time 12) and C (id 3, time 7) the result is A', C, B.
        // Items with equal times keep the hash map's order.
        Arrays.sort(newData, new Comparator<StreamItemModel>() {
            @Override
            public int compare(StreamItemModel arg, StreamItemModel arg2) {
                AbstractInstant left = arg.getPublishedAt();
                DateTime right = arg2.getPublishedAt();
                if (left == null && right == null) {
                    return 0;
                }
                if (left == null) {
                    return -1;
                }
                if (right == null) {
                    return 1;
                }
                if (left.isAfter(right)) {
                    return -1;
                }
                if (left.isBefore(right)) {
                    return 1;
                }
                return 0;
            }
        });
        return newData;
    }

    private String getFilterKey(StreamItemModel.StreamItemType streamItemType) {
        return "ActivitiesStream_filter_" + streamItemType;
    }

    public void restoreFilter(StreamItemModel.StreamItemType streamItemType) {
        if (!this.enabledTypes.contains(streamItemType)) {
            // A type with no stored flag counts as enabled; a type already in the list is left
            // alone.
            if (this.dataStorage.getCacheBoolean(getFilterKey(streamItemType), true)) {
                this.enabledTypes.add(streamItemType);
            }
        }
    }

    private boolean canToggle(boolean enabled) {
        // Enabling is always allowed, but disabling needs more than one enabled type, so the last
        // one cannot be switched off.
        return enabled || this.enabledTypes.size() > 1;
    }

    public void setTypeEnabled(StreamItemModel.StreamItemType streamItemType) {
        // Flips the current state of the type rather than setting it to enabled.
        boolean enable = !this.isTypeEnabled(streamItemType);
        if (canToggle(enable)) {
            EbAnalyticsTracking.getTrackingMap().filterHomeSetting(streamItemType.getTrackingString(), enable ? "enabled" : "disabled");
            if (enable) {
                this.enabledTypes.add(streamItemType);
            } else {
                this.enabledTypes.remove(streamItemType);
            }
            this.dataStorage.putCacheBoolean(getFilterKey(streamItemType), enable);
            this.filteredCache = null;
            // Publishing stores the data again, clears the cache once more through onDataChanged
            // and posts the update event.
            publishData();
        }
    }

    @Override
    @NonNull
    protected Object getUpdateEvent() {
        return new ActivitiesStreamChangedEvent();
    }

    @Override
    @NonNull
    protected Object getLoadingEvent() {
        return new ActivitiesStreamLoadingChangedEvent();
    }

    @Override
    protected void onDataChanged() {
        // Invalidate the filtered data.
        this.filteredCache = null;
    }
}
