/*
 * Abstract binding for a gallery page component. It holds only a @Bindable PageComponent.Gallery
 * variable, which a subclass sets and getGallery returns, and provides inflate and bind for
 * item_page_component_gallery.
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
import de.valvator.android.data.model.PageComponent;

public abstract class ItemPageComponentGalleryBinding extends ViewDataBinding {
    /**
     * Typed with the nested Gallery class of PageComponent, so only that component kind can be
     * stored here.
     */
    @Bindable
    protected PageComponent.Gallery mGallery;


    /**
     * No views are passed, so this binding exposes none of the layout's views as fields.
     */
    protected ItemPageComponentGalleryBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Abstract: the subclass stores the gallery in mGallery; null is allowed.
     */
    public abstract void setGallery(@Nullable PageComponent.Gallery gallery);

    @Nullable
    public PageComponent.Gallery getGallery() {
        return mGallery;
    }

    @NonNull
    public static ItemPageComponentGalleryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Both factories use the default binding component and cast the library's result to this
        // type.
        return (ItemPageComponentGalleryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_page_component_gallery, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPageComponentGalleryBinding bind(@NonNull View view) {
        return (ItemPageComponentGalleryBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_page_component_gallery);
    }
}
