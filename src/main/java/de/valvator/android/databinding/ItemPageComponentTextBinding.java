/*
 * Abstract binding for a text page component. It holds a @Bindable PageComponent.Text field and
 * exposes no views, and provides inflate and bind for item_page_component_text.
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

public abstract class ItemPageComponentTextBinding extends ViewDataBinding {
    @Bindable
    protected de.valvator.android.data.model.PageComponent.Text mText;

    /**
     * No views are passed, so none of the layout's views are exposed as fields.
     */
    protected ItemPageComponentTextBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ItemPageComponentTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on item_page_component_text mapping to a subclass of this binding.
        return (ItemPageComponentTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_page_component_text, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPageComponentTextBinding bind(@NonNull View view) {
        return (ItemPageComponentTextBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_page_component_text);
    }
}
