/*
 * Pages through stream items filtered by category ids. Each newly loaded page is merged with the
 * items already held, deduplicated by id and sorted newest first. Change and loading states are
 * reported through category-specific events.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.NewsByCategoryIdsChangedEvent;
import de.galvovio.core.dataprovider.events.NewsByCategoryIdsLoadingChangedEvent;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.news.NewsItemModel;
import de.galvovio.core.network.model.stream.StreamItemModel;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class NewsByCategoriesData extends APagingData<StreamItemModel> {

    /**
     * Passed unchanged to every page request.
     */
    private Integer[] categoryIds;

    NewsByCategoriesData() {
        super(StreamItemModel.class);
    }

    @Override
    @Nullable
    protected Class<StreamItemModel[]> getArrayClass() {
        return StreamItemModel[].class;
    }

    @Override
    protected void requestPage(@NonNull Network network, @Nullable StreamItemModel lastEntity, int offset, int amount, NetworkRequestListener listener) {
        // The last entity is not used; paging relies only on offset and amount.
        network.getFilteredNewsPage(offset, amount, listener, categoryIds);
    }

    @Override
    @NonNull
    protected StreamItemModel[] mergeItems(@NonNull StreamItemModel[] items, @NonNull StreamItemModel[] additionalItems) {
        // Keyed by id, so an item from the new page replaces an older one with the same id. The
        // map loses order, so the sort below restores it.
        Map<String, StreamItemModel> allItemMap = new HashMap<>();

        for (StreamItemModel newsItem : items) {
            allItemMap.put(newsItem.getId(), newsItem);
        }

        for (StreamItemModel newsItem : additionalItems) {
            allItemMap.put(newsItem.getId(), newsItem);
        }

        StreamItemModel[] mergedArray = allItemMap.values().toArray(new StreamItemModel[0]);

        // Order after sorting: items without a time first, then newest to oldest. Example: 10:00,
        // null, 12:00 becomes [null, 12:00, 10:00].
        if(mergedArray.length > 0) {
            // An item without news payload is treated as having no publish time; a missing
            // publish time sorts first, and two missing times compare equal.
            Arrays.sort(mergedArray, (o1, o2) -> {

                final NewsItemModel payload1 = o1.getNewsPayload();
                final NewsItemModel payload2 = o2.getNewsPayload();

                DateTime time1 = payload1 == null ? null : payload1.getPublishedAt();
                DateTime time2 = payload2 == null ? null : payload2.getPublishedAt();

                if (time1 == null && time2 == null) {
                    return 0;
                }

                if (time1 == null) {
                    return -1;
                }

                if (time2 == null) {
                    return 1;
                }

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
        // Posted as the update event, separate from the loading event below.
        return new NewsByCategoryIdsChangedEvent();
    }

    @Override
    @NonNull
    protected Object getLoadingEvent() {
        return new NewsByCategoryIdsLoadingChangedEvent();
    }
}
