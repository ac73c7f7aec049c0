/*
 * Abstract binding for the gallery image item. It holds one @Bindable Image field and offers
 * inflate, which creates the view tree from item_gallery_image, and bind, which attaches a binding
 * to a view already built from that layout.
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
import de.valvator.android.R;

public abstract class ItemGalleryImageBinding extends ViewDataBinding {
    /**
     * Declared with its full package name; this class has no setter or getter for it, so only
     * subclasses and this package read it.
     */
    @Bindable
    protected de.valvator.android.data.model.matchday.stream.Image mImage;

    protected ItemGalleryImageBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemGalleryImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The library's result is cast to this type, relying on item_gallery_image mapping to a
        // subclass of this binding.
        return (ItemGalleryImageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_gallery_image, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGalleryImageBinding bind(@NonNull View view) {
        // The layout id tells the library which binding class to build for the given view.
        return (ItemGalleryImageBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_gallery_image);
    }
}
