/*
 * Serves the activity stream for each match day. getActivities creates one ActivitiesData per
 * match-day id on first use, caches it in a sparse array and sets it up with this module's
 * dependencies, so this module's own setUp must come first. Each instance requests the stream
 * filtered by the user's stored audience for that match day. It merges the pages it gets by item
 * id and sorts them newest first. After each data update it starts a 30-second poller, which
 * refreshes only while some subscriber listens for MatchDayActivitiesChangedEvent.
 */
package de.galvovio.core.dataprovider;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.MatchDayActivitiesChangedEvent;
import de.galvovio.core.dataprovider.events.MatchDayActivitiesLoadingChangedEvent;
import de.galvovio.core.dataprovider.internal.DataPoller;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.util.UserPreference;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

@SuppressWarnings("WeakerAccess")
public class MatchDayActivitiesData extends BaseDataSubModule {

    public static class ActivitiesData extends APagingData<StreamItemModel> implements DataPoller.IDataPollerClient {

        @NonNull
        private final DataPoller poller = new DataPoller(this, 30000L);
        @NonNull
        private final Integer matchDayId;

        ActivitiesData(@NonNull Integer matchDayId) {
            super(StreamItemModel.class);
            this.matchDayId = matchDayId;
        }

        @Nullable
        @Override
        protected Class<StreamItemModel[]> getArrayClass() {
            return StreamItemModel[].class;
        }

        @Override
        protected int getPageSize() {
            // Integer.MAX_VALUE is passed as the page size with each request.
            return Integer.MAX_VALUE;
        }

        @Override
        protected boolean acceptItem(@NonNull StreamItemModel streamItemModel) {
            // Items whose type is null are logged and left out of the stream.
            if (streamItemModel.getType() == null) {
                L.warn(this, "Removing element with unknown type from stream!");
                return false;
            }

            return true;
        }

        @Override
        protected void requestPage(@NonNull Network network, @Nullable StreamItemModel page, int
                lastAvailableId, int pageSize, NetworkRequestListener requestListener) {
            // The audience is read from the preferences on every request, so a changed choice
            // applies to the next page or poll.
            UserPreference pref = new UserPreference(getApplicationContext());
            UserPreference.Audience audience = pref.getAudience(matchDayId);
            String audienceName = audience.getApiAudienceName();
            network.getFilteredStream(matchDayId, page, pageSize, requestListener, audienceName);
        }

        @NonNull
        @Override
        protected StreamItemModel[] mergeItems(@NonNull StreamItemModel[] existingItems, @NonNull
                StreamItemModel[] newItems) {
            Map<String, StreamItemModel> mergeMap = new HashMap<String, StreamItemModel>();

            for (StreamItemModel record : existingItems) {
                // Example: existing items A with id 1 and B with id 2, merged with B2 with id 2
                // and C with id 3, give A, B2 and C, because a newer record replaces the one with
                // the same id.
                mergeMap.put(record.getId(), record);
            }

            // Overwrite earlier records with the same id.
            for (StreamItemModel record : newItems) {
                mergeMap.put(record.getId(), record);
            }

            // HashMap values come out in no set order, so the sort below fixes the order.
            StreamItemModel[] result = mergeMap.values().toArray(new StreamItemModel[0]);

            // Items without a publish date come first, then dated items newest first. Example: a
            // null date, then 12:00, then 10:00.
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
            // With no subscriber for the changed event, polling is not needed.
            return Bus.hasSubscriber(MatchDayActivitiesChangedEvent.class);
        }

        @NonNull
        @Override
        protected Object getUpdateEvent() {
            return new MatchDayActivitiesChangedEvent(matchDayId);
        }

        @NonNull
        @Override
        protected Object getLoadingEvent() {
            return new MatchDayActivitiesLoadingChangedEvent(matchDayId);
        }

        @NonNull
        @Override
        protected String getDataKey() {
            // Example: match day 12 uses the base key followed by "_12", so each match day keeps
            // its own stored data.
            return super.getDataKey() + "_" + matchDayId;
        }

        @Override
        protected void onDataUpdated(boolean dataChanged) {
            // Each data update starts the poller, which keeps refreshing while needsPolling holds.
            poller.start();
        }
    }


    /**
     * Match day id to activities instance mapping.
     */
    private SparseArray<ActivitiesData> activitiesByMatchDay = new SparseArray<>(3);


    @NonNull
    public ActivitiesData getActivities(@NonNull Integer matchDayId) {
        // The Integer key is unboxed for SparseArray, which is why matchDayId must not be null.
        ActivitiesData activitiesData = activitiesByMatchDay.get(matchDayId);

        if (activitiesData == null) {
            activitiesData = new ActivitiesData(matchDayId);
            activitiesByMatchDay.put(matchDayId, activitiesData);
            // A new instance gets the same dependencies as this module, taken from its fields.
            activitiesData.setUp(applicationContext, network, cloudMessagingClient,
                    locationsFactory, dataStorage, clubConfig, dataConfig, appConfig);
        }

        return activitiesData;
    }

}
