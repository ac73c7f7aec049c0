/*
 * Pages through the social stream: a single account's stream when accountHandle is set, and the
 * club stream otherwise. Only FACEBOOK, TWEET and GRAPH_INSTAGRAM items are kept. Each loaded page
 * is merged with the current items by id and sorted newest first. The data key includes the
 * account handle, so each account's stream is stored apart.
 */
package de.galvovio.core.dataprovider;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.dataprovider.events.SocialStreamChangedEvent;
import de.galvovio.core.dataprovider.events.SocialStreamLoadingChangedEvent;
import de.galvovio.core.network.Network;
import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.L;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

public class SocialStreamData extends APagingData<StreamItemModel> {
    @Nullable
    private String accountHandle;

    SocialStreamData() {
        super(StreamItemModel.class);
    }

    @Nullable
    @Override
    protected Class<StreamItemModel[]> getArrayClass() {
        return StreamItemModel[].class;
    }

    @Override
    protected boolean acceptItem(@NonNull StreamItemModel item) {
        // Any other type is logged and rejected.
        if (item.getType() == StreamItemModel.StreamItemType.FACEBOOK ||
                item.getType() == StreamItemModel.StreamItemType.TWEET ||
                item.getType() == StreamItemModel.StreamItemType.GRAPH_INSTAGRAM) {
            return true;
        } else {
            L.info(this, "*NOT* accepting item for unexpected type: " + item.getType());
        }

        return false;
    }

    @Override
    protected void requestPage(@NonNull Network network, @Nullable StreamItemModel itemAfter, int offsetFromTop, int pageSize, @NonNull NetworkRequestListener networkRequestListener) {
        // Empty and null handles both fall back to the club stream; neither request uses
        // itemAfter.
        if (accountHandle != null && !accountHandle.isEmpty()) {
            network.getTokenStream(accountHandle, offsetFromTop, pageSize, networkRequestListener);
        } else {
            network.getClubStream(offsetFromTop, pageSize, networkRequestListener);
        }
    }

    @NonNull
    @Override
    protected StreamItemModel[] mergeItems(@NonNull StreamItemModel[] currentItems, @NonNull StreamItemModel[] loadedItems) {
        // Loaded items are put second, so an item whose id is already present replaces the current
        // copy. Example: current a(10:00), b(09:00) and loaded b'(09:00), c(11:00) give c, a, b'.
        Map<String,StreamItemModel> map = new HashMap<>();

        for (StreamItemModel item:currentItems) {
            map.put(item.getId(), item);
        }
        for (StreamItemModel item:loadedItems) {
            map.put(item.getId(), item);
        }

        StreamItemModel[] values = map.values().toArray(new StreamItemModel[0]);

        // Orders by publish date, newest first. Items without a date sort before all dated ones.
        // Ties have no fixed order, because HashMap values come out in no defined order.
        Arrays.sort(values, (lhs,rhs)-> {
            DateTime lhsDate = lhs.getPublishedAt();
            DateTime rhsDate = rhs.getPublishedAt();

            if (lhsDate == null && rhsDate == null) {
                return 0;
            } else if (lhsDate == null) {
                return -1;
            } else if (rhsDate == null) {
                return 1;
            } else if (lhsDate.isAfter(rhsDate)) {
                return -1;
            } else if (lhsDate.isBefore(rhsDate)) {
                return 1;
            } else {
                return 0;
            }
        });
        return values;
    }

    @NonNull
    @Override
    protected Object getUpdateEvent() {
        return new SocialStreamChangedEvent();
    }

    @NonNull
    @Override
    protected Object getLoadingEvent() {
        return new SocialStreamLoadingChangedEvent();
    }

    @NonNull
    @Override
    protected String getDataKey() {
        // A null handle becomes the text "null", so the club stream key ends in "_null".
        return super.getDataKey() + "_" + accountHandle;
    }
}
