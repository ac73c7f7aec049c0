/*
 * Picks the row layout for each stream item from its type. Tweets and Facebook posts share the
 * social row. Items with a null type, or a type that has no case here, get null.
 */
package de.galvovio.core.view.streams.activities;

import android.content.Context;

import androidx.annotation.NonNull;

import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.util.L;
import de.galvovio.core.view.home.AbstractStreamAdapter;

public class ActivitiesStreamAdapter extends AbstractStreamAdapter {

    public ActivitiesStreamAdapter(@NonNull Context context, @NonNull StreamAdapterListener listener) {
        super(context, listener);
    }

    @Override
    protected AbstractStreamAdapter.RowType getRowType(@NonNull StreamItemModel model) {
        if (model.getType() != null) {
            switch (model.getType()) {
                case NEWS:
                    return RowType.NEWS;
                case TWEET:
                case FACEBOOK:
                    return RowType.SOCIAL_ROW;
                case GALLERY:
                    return RowType.GALLERY_ROW;
                case VIDEO:
                    return RowType.VIDEO_ROW;
                // A type without a case is logged here and falls through to return null.
                default:
                    L.debug(this, "Undefined Row Type for data with type: " + model.getType() + ". Not shown.");
            }
        }

        return null;
    }
}
