/*
 * Base binding for the top scorers layout. It keeps typed references to a LinearLayout container,
 * a title TextView and a RecyclerView, and its inflate methods inflate
 * R.layout.fragment_top_scorers through the data binding library. It declares no variables or
 * observed values, so callers fill these views themselves.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.valvator.android.R;

public abstract class FragmentTopScorersBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout scorersContainer;
    @NonNull
    public final RecyclerView scorersList;
    @NonNull
    public final TextView titleView;

    /**
     * The subclass passes its bindings slots 2, 1 and 3 in this fixed order.
     */
    protected FragmentTopScorersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout scorersContainer
        , TextView titleView
        , RecyclerView scorersList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scorersContainer = scorersContainer;
        this.titleView = titleView;
        this.scorersList = scorersList;
    }

    @NonNull
    public static FragmentTopScorersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTopScorersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the library produces a subclass of this type for the layout.
        return (FragmentTopScorersBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_top_scorers, root, attachToRoot, bindingComponent);
    }

}
