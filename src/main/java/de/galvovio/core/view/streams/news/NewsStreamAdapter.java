/*
 * Stream list adapter that renders every item as a news row; all other list behaviour comes from
 * the shared base adapter.
 */
package de.galvovio.core.view.streams.news;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.view.home.AbstractStreamAdapter;

public class NewsStreamAdapter extends AbstractStreamAdapter {

    NewsStreamAdapter(@NonNull Context context, @NonNull StreamAdapterListener listener) {
        super(context, listener);
    }

    /**
     * Returns NEWS for each item without inspecting it.
     */
    @Nullable
    @Override
    protected RowType getRowType(@NonNull StreamItemModel item) {
        return RowType.NEWS;
    }

}
