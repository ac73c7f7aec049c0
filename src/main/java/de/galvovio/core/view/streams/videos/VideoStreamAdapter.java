/*
 * Renders every stream item on the video screen as a VIDEO_WEBVIEW_ROW, whatever the item holds;
 * list handling comes from AbstractStreamAdapter.
 */
package de.galvovio.core.view.streams.videos;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.view.home.AbstractStreamAdapter;

public class VideoStreamAdapter extends AbstractStreamAdapter
{
    /**
     * Package-private, so only classes in this package, such as VideoStreamFragment, can create
     * it.
     */
    VideoStreamAdapter(@NonNull Context context, @NonNull StreamAdapterListener streamAdapterListener)
    {
        super(context, streamAdapterListener);
    }

    @Nullable
    @Override
    protected RowType getRowType(@NonNull StreamItemModel streamItem)
    {
        return RowType.VIDEO_WEBVIEW_ROW;
    }
}
