/*
 * Serves the gallery stream for each match day as paged StreamItemModel items. Each GalleryData
 * requests pages for its match-day id and merges them by item id, with newer records replacing
 * older ones. It sorts the merged items with undated items first and the rest newest first. After
 * every data update it starts a 30-second poller, which refreshes while some subscriber listens
 * for MatchDayGalleriesChangedEvent. Instances are meant to be kept per match day in a sparse
 * array.
 */
package de.galvovio.core.dataprovider;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.MatchDayGalleriesChangedEvent;
import de.galvovio.core.dataprovider.events.MatchDayGalleriesLoadingChangedEvent;
import de.galvovio.core.dataprovider.internal.DataPoller;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.Bus;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public class MatchDayGalleryStreamData extends BaseDataSubModule {


    public static class GalleryData extends APagingData<StreamItemModel>
            implements DataPoller.IDataPollerClient {

        @NonNull
        private final Integer matchDayId;
        @NonNull
        private final DataPoller poller = new DataPoller(this, 30000L);

        @Nullable
        @Override
        protected Class<StreamItemModel[]> getArrayClass() {
            return StreamItemModel[].class;
        }

        @Override
        protected void requestPage(@NonNull Network network, @Nullable StreamItemModel page,
                                   int lastAvailableId, int pageSize, NetworkRequestListener
                                           requestListener) {
            // Only the match-day id and the page item reach the request; lastAvailableId and
            // pageSize are not passed.
            network.getGalleryStreamForId(matchDayId, page, requestListener);
        }

        @NonNull
        @Override
        protected StreamItemModel[] mergeItems(@NonNull StreamItemModel[] existingItems, @NonNull
                StreamItemModel[] newItems) {
            Map<String, StreamItemModel> mergeMap = new HashMap<String, StreamItemModel>();

            for (StreamItemModel record : existingItems) {
                // Example: existing items with ids a and b, merged with new items b2 and c, give
                // a, b2 and c, because a record with the same id is replaced.
                mergeMap.put(record.getId(), record);
            }

            // Overwrite earlier records with the same id.
            for (StreamItemModel record : newItems) {
                mergeMap.put(record.getId(), record);
            }
            // HashMap gives no set order, so the sort below fixes it.
            StreamItemModel[] result = mergeMap.values().toArray(new StreamItemModel[0]);

            // Items with a null publish date sort first, then dated items newest first. Example:
            // null, then 15:00, then 09:00.
            Arrays.sort(result, new Comparator<StreamItemModel>() {
                @Override
                public int compare(StreamItemModel streamItemModel, StreamItemModel t1) {
                    AbstractInstant date1 = streamItemModel.getPublishedAt();
                    DateTime date2 = t1.getPublishedAt();

                    if (date1 == null && date2 == null) {
                        return 0;
                    }

                    if (date1 == null) {
                        return -1;
                    }
                    if (date2 == null) {
                        return 1;
                    }

                    if (date1.isAfter(date2)) {
                        return -1;
                    }
                    if (date1.isBefore(date2)) {
                        return 1;
                    }
                    return 0;
                }
            });
            return result;
        }

        @Override
        public void poll() {
            // Refreshes the stream on every poller tick.
            refresh(null, false);
        }

        @Override
        public boolean needsPolling() {
            // Without a subscriber for the changed event, polling stops being needed.
            return Bus.hasSubscriber(MatchDayGalleriesChangedEvent.class);
        }

        @NonNull
        @Override
        protected Object getUpdateEvent() {
            // Events carry the match-day id so listeners can tell galleries apart.
            return new MatchDayGalleriesChangedEvent(matchDayId);
        }

        @NonNull
        @Override
        protected Object getLoadingEvent() {
            return new MatchDayGalleriesLoadingChangedEvent(matchDayId);
        }

        @Override
        protected void onDataUpdated(boolean dataChanged) {
            // Each data update starts the poller again.
            poller.start();
        }

        protected GalleryData(@NonNull Integer matchDayId) {
            // Passes null to the APagingData constructor; getArrayClass supplies the array class
            // instead.
            super(null);
            this.matchDayId = matchDayId;
        }
    }

    /**
     * Match day to instances mapping.
     */
    @SuppressWarnings("unused")
    private SparseArray<GalleryData> galleryByMatchDay = new SparseArray<>(3);
}
