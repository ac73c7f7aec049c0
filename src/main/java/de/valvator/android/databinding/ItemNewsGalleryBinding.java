/*
 * Abstract binding for one image in a news gallery. It holds an ImageView and two @Bindable
 * variables, a click listener and an image URL string, set through abstract setters and read back
 * through getters. inflate builds the item_news_gallery tree and bind wraps an existing one, each
 * casting the library's result to this type.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.R;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemNewsGalleryBinding extends ViewDataBinding {
    @Bindable
    protected ItemClickListener mListener;
    /**
     * Only the URL string is stored here; nothing in this class loads it into imageView.
     */
    @Bindable
    protected java.lang.String mImageUrl;

    /**
     * The single view exposed by this binding; it is final and fixed at construction.
     */
    @NonNull
    public final ImageView imageView;

    protected ItemNewsGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
    }

    /**
     * Abstract: the subclass stores the listener in mListener; null is allowed.
     */
    public abstract void setListener(@Nullable ItemClickListener listener);

    @Nullable
    public ItemClickListener getListener() {
        return mListener;
    }

    /**
     * The subclass stores the URL in mImageUrl; the annotation allows null.
     */
    public abstract void setImageUrl(@Nullable java.lang.String imageUrl);

    @Nullable
    public java.lang.String getImageUrl() {
        return mImageUrl;
    }

    @NonNull
    public static ItemNewsGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on item_news_gallery mapping to a subclass of this binding.
        return (ItemNewsGalleryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_news_gallery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemNewsGalleryBinding bind(@NonNull View view) {
        return (ItemNewsGalleryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_news_gallery);
    }
}
