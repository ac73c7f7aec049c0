/*
 * Paged gallery stream of stream items. Each page is requested from the network starting after the
 * last item already held, every item is accepted, and a cached page and a network page are
 * combined by id and ordered newest first.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.GalleryStreamChangedEvent;
import de.galvovio.core.dataprovider.events.GalleryStreamLoadingChangedEvent;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.stream.StreamItemModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class GalleryStreamData extends APagingData<StreamItemModel> {

    /**
     * Passes the element class to the base class; getArrayClass provides the matching array type.
     */
    GalleryStreamData() {
        super(StreamItemModel.class);
    }

    @Nullable
    @Override
    protected Class<StreamItemModel[]> getArrayClass() {
        return StreamItemModel[].class;
    }

    @Override
    @NonNull
    protected Object getUpdateEvent() {
        return new GalleryStreamChangedEvent();
    }

    @NonNull
    @Override
    protected Object getLoadingEvent() {
        return new GalleryStreamLoadingChangedEvent();
    }

    @Override
    protected boolean acceptItem(@NonNull StreamItemModel item) {
        // No filtering: every item from the network is kept.
        return true;
    }

    @Override
    protected void requestPage(@NonNull Network network, @Nullable StreamItemModel lastItem, int offset, int pageSize, @NonNull final NetworkRequestListener callback) {
        // Paging goes by the last item alone; offset and pageSize are not passed on.
        network.getGalleryStream(lastItem, callback);
    }

    // Merges both pages by id, newer items replacing cached ones, sorted by publish date.
    @NonNull
    @Override
    protected StreamItemModel[] mergeItems(@NonNull StreamItemModel[] cachedPage, @NonNull StreamItemModel[] networkPage) {
        Map<String, StreamItemModel> mergedItems = new HashMap<>();
        for(StreamItemModel item : cachedPage) {
            mergedItems.put(item.getId(), item);
        }
        // Added after the cached page, so when the same id appears in both pages the network copy
        // replaces the cached one.
        for(StreamItemModel item : networkPage) {
            mergedItems.put(item.getId(), item);
        }
        StreamItemModel[] mergedArray = mergedItems.values().toArray(new StreamItemModel[0]);
        // Items without a publish date sort first, then the rest newest first. For example, cached
        // [A] with network [A', B], where B has no date, gives [B, A'].
        Arrays.sort(mergedArray, (item1, date2) -> {
            DateTime date1 = item1.getPublishedAt();
            DateTime date3 = date2.getPublishedAt();
            if(date1 == null && date3 == null)
                return 0;
            if(date1 == null)
                return -1;
            if(date3 == null)
                return 1;
            if(date1.isAfter(date3))
                return -1;
            if(date1.isBefore(date3))
                return 1;
            return 0;
        });
        return mergedArray;
    }
}
