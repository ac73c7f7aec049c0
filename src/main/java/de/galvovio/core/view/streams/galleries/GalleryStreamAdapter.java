/*
 * Stream list adapter that renders every item as a gallery row; all other list behaviour comes
 * from the shared base adapter.
 */
package de.galvovio.core.view.streams.galleries;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.galvovio.core.network.model.stream.StreamItemModel;
import de.galvovio.core.view.home.AbstractStreamAdapter;

public class GalleryStreamAdapter extends AbstractStreamAdapter {

    GalleryStreamAdapter(@NonNull Context context, @NonNull StreamAdapterListener listener) {
        super(context, listener);
    }

    /**
     * Returns GALLERY_ROW for every item, whatever its content.
     */
    @Nullable
    @Override
    protected RowType getRowType(@NonNull StreamItemModel item) {
        return RowType.GALLERY_ROW;
    }

}
