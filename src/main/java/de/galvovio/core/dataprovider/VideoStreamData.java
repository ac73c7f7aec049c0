package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.VideoStreamChangedEvent;
import de.galvovio.core.dataprovider.events.VideoStreamLoadingChangedEvent;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.stream.StreamItemModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Pages through a stream of StreamItemModel entries, fetching each further page after the last
 * item already held. Every fetched item is accepted. Each new batch is merged with the items
 * already held by id and then ordered by publication time.
 */
public class VideoStreamData extends APagingData<StreamItemModel> {

    VideoStreamData() {

        super(StreamItemModel.class);

    }

    @Nullable
    @Override
    protected Class<StreamItemModel[]> getArrayClass() {
        return StreamItemModel[].class;
    }

    @Override
    protected boolean acceptItem(@NonNull final StreamItemModel item) {
        return true;
    }

    /**
     * The request depends only on lastItem; page and pageSize are not passed on.
     */
    @Override
    protected void requestPage(@NonNull final Network network, @Nullable final StreamItemModel lastItem, final int page, final int pageSize, @NonNull final NetworkRequestListener requestListener) {

        network.getVideoStreamAfter(lastItem, requestListener);

    }

    /**
     * Items in newItems replace held items with the same id, so a re-fetched entry updates the
     * stream instead of appearing twice. Example: held A (id 1, 10:00) and B (id 2, no date) plus
     * new A' (id 1, 11:00) and C (id 3, 09:00) give B, C, A'.
     */
    @NonNull
    @Override
    protected StreamItemModel[] mergeItems(@NonNull final StreamItemModel[] stateItems, @NonNull final StreamItemModel[] newItems) {

        final Map<String, StreamItemModel> itemsMap = new HashMap<>();

        for (StreamItemModel item : stateItems) {
            itemsMap.put(item.getId(), item);
        }

        for (StreamItemModel item : newItems) {
            itemsMap.put(item.getId(), item);
        }

        // HashMap order is arbitrary, so only the sort below fixes the order, and items with equal
        // publication times have no set order among themselves.
        final StreamItemModel[] items = itemsMap.values().toArray(new StreamItemModel[0]);
        
        Arrays.sort(items, (item1, item2) -> {

            final DateTime time1 = item1.getPublishedAt();
            final DateTime time2 = item2.getPublishedAt();

            // Items without a publication time sort before dated ones, and dated items run oldest
            // first.
            if (time1 == null && time2 == null) {

                return 0;

            }

            if (time1 == null) {
                return -1;
            }

            if (time2 == null) {
                return 1;
            }

            if (time1.isBefore(time2)) {
                return -1;
            }

            if (time1.isAfter(time2)) {
                return 1;
            }

            return 0;

        });

        return items;

    }

    @NonNull
    @Override
    protected Object getUpdateEvent() {
        return new VideoStreamChangedEvent();
    }

    @NonNull
    @Override
    protected Object getLoadingEvent() {
        return new VideoStreamLoadingChangedEvent();
    }

}
