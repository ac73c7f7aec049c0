/*
 * Stream list adapter for social posts that picks each item's row type from a flag fixed at
 * construction and from the item's type.
 */
package de.galvovio.core.view.streams.social;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.view.home.AbstractStreamAdapter;

public class SocialStreamAdapter extends AbstractStreamAdapter {

    /**
     * When true, every item becomes a generic social row and the item type is not consulted.
     */
    private boolean socialOnly;

    protected SocialStreamAdapter(@NonNull Context context, @NonNull StreamAdapterListener listener, boolean socialOnly) {
        super(context, listener);

        this.socialOnly = socialOnly;
    }

    /**
     * Otherwise FACEBOOK maps to FACEBOOK_POST_ROW and GRAPH_INSTAGRAM maps to INSTAGRAM_ROW. Any
     * other type, null included, falls through to TWEET_ROW.
     */
    @Nullable
    @Override
    protected RowType getRowType(@NonNull StreamItemModel item) {
        return socialOnly ?
                RowType.SOCIAL_ROW :
                item.getType() == StreamItemModel.StreamItemType.FACEBOOK ?
                        RowType.FACEBOOK_POST_ROW :
                        item.getType() == StreamItemModel.StreamItemType.GRAPH_INSTAGRAM ?
                                RowType.INSTAGRAM_ROW :
                                RowType.TWEET_ROW;
    }
}
