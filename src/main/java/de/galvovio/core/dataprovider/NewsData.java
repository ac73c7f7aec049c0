/*
 * Pages through the unfiltered news stream. Each newly loaded page is merged with the items
 * already held, deduplicated by id and sorted by publish time with the newest first. Change and
 * loading states are announced through news events.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.NewsChangedEvent;
import de.galvovio.core.dataprovider.events.NewsLoadingChangedEvent;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.news.NewsItemModel;
import de.galvovio.core.network.model.stream.StreamItemModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class NewsData extends APagingData<StreamItemModel> {

    NewsData() {
        super(StreamItemModel.class);
    }

    @Override
    @Nullable
    protected Class<StreamItemModel[]> getArrayClass() {
        return StreamItemModel[].class;
    }

    @Override
    protected void requestPage(@NonNull Network network, @Nullable StreamItemModel lastEntity, int offset, int amount, NetworkRequestListener listener) {
        // Only offset and amount go to the request; the last entity is not used.
        network.getNewsPage(offset, amount, listener);
    }

    @Override
    @NonNull
    protected StreamItemModel[] mergeItems(@NonNull StreamItemModel[] items, @NonNull StreamItemModel[] additionalItems) {
        // Duplicate ids collapse to the item from the later page. The hash map discards order,
        // which the sort then rebuilds.
        Map<String, StreamItemModel> allItemMap = new HashMap<>();

        for (StreamItemModel newsItem : items) {
            allItemMap.put(newsItem.getId(), newsItem);
        }

        for (StreamItemModel newsItem : additionalItems) {
            allItemMap.put(newsItem.getId(), newsItem);
        }

        StreamItemModel[] mergedArray = allItemMap.values().toArray(new StreamItemModel[0]);

        if (mergedArray != null && mergedArray.length > 0) {
            // Items without a payload come first; with both payloads, a missing
            // publish time comes before a present one.
            Arrays.sort(mergedArray, (o1, o2) -> {

                final NewsItemModel payload1 = o1.getNewsPayload();
                final NewsItemModel payload2 = o2.getNewsPayload();

                // Two missing payloads compare equal; a single missing payload sorts before any
                // item that has one.
                if (payload1 == null || payload2 == null) {
                    return payload1 == payload2 ? 0 : (payload1 == null ? -1 : 1);
                }

                DateTime time1 = payload1.getPublishedAt();
                DateTime time2 = payload2.getPublishedAt();

                if (time1 == null && time2 == null) {
                    return 0;
                }

                if (time1 == null) {
                    return -1;
                }

                if (time2 == null) {
                    return 1;
                }

                // Later publish time sorts first. Example: 12:00 against 10:00 returns -1, so
                // 12:00 is placed ahead.
                if (time1.isAfter(time2)) {
                    return -1;
                }

                if (time1.isBefore(time2)) {
                    return 1;
                }

                return 0;
            });
        }

        return mergedArray;
    }

    @Override
    @NonNull
    protected Object getUpdateEvent() {
        // Sent when the news list changes; loading state has its own event.
        return new NewsChangedEvent();
    }

    @Override
    @NonNull
    protected Object getLoadingEvent() {
        return new NewsLoadingChangedEvent();
    }
}
