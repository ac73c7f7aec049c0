/*
 * Holds the PhotoView of the item_zoom_image layout and an image URL variable. A concrete subclass
 * implements setImageUrl, and getImageUrl returns the @Bindable field mImageUrl. inflate or bind
 * produce an instance through ViewDataBinding with the default component.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.github.chrisbanes.photoview.PhotoView;
import de.valvator.android.R;

public abstract class ItemZoomImageBinding extends ViewDataBinding {
    /**
     * Null until the subclass setter stores a URL.
     */
    @Bindable
    protected String mImageUrl;

    /**
     * A PhotoView, an ImageView from the PhotoView library that adds pinch and double-tap zoom.
     */
    @NonNull
    public final PhotoView photoView;

    protected ItemZoomImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PhotoView photoView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.photoView = photoView;
    }

    public abstract void setImageUrl(@Nullable String imageUrl);

    @Nullable
    public String getImageUrl() {
        return mImageUrl;
    }

    @NonNull
    public static ItemZoomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemZoomImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_zoom_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemZoomImageBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_zoom_image instead of inflating a new one.
        return (ItemZoomImageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_zoom_image);
    }
}
