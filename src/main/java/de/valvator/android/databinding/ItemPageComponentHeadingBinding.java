/*
 * Abstract binding for a heading page component. It exposes one TextView and a @Bindable
 * PageComponent.Heading variable set by a subclass and read through getHeading, and provides
 * inflate and bind for item_page_component_heading.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.R;
import de.valvator.android.data.model.PageComponent;

public abstract class ItemPageComponentHeadingBinding extends ViewDataBinding {
    /**
     * Typed with the nested Heading class of PageComponent; it is null until the subclass setter
     * stores a value.
     */
    @Bindable
    protected PageComponent.Heading mHeading;

    /**
     * The only view exposed; it is final and set once in the constructor.
     */
    @NonNull
    public final TextView textView;

    /**
     * The single view argument is stored unchanged in textView.
     */
    protected ItemPageComponentHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    /**
     * Abstract: the subclass stores the heading in mHeading; null is permitted.
     */
    public abstract void setHeading(@Nullable PageComponent.Heading heading);

    @Nullable
    public PageComponent.Heading getHeading() {
        return mHeading;
    }

    @NonNull
    public static ItemPageComponentHeadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on item_page_component_heading mapping to a subclass of this binding.
        return (ItemPageComponentHeadingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_page_component_heading, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPageComponentHeadingBinding bind(@NonNull View view) {
        return (ItemPageComponentHeadingBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_page_component_heading);
    }
}
