/*
 * Declares the four views of the filter-status layout as public fields and inflates that layout
 * through the data binding library, which returns the concrete binding registered for the layout.
 * The two inflate overloads differ only in the binding component, and the shorter one uses the
 * default component.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.valvator.android.R;

public abstract class FragmentFilterStatusBinding extends ViewDataBinding {

    @NonNull
    public final ImageView filterIcon;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final RecyclerView filterList;
    @NonNull
    public final Spinner statusSpinner;

    /**
     * Called by the generated subclass with views it has already found; localFieldCount tells the
     * superclass how many observable fields that subclass tracks.
     */
    protected FragmentFilterStatusBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView filterIcon
        , ConstraintLayout container
        , RecyclerView filterList
        , Spinner statusSpinner
    ) {
        super(bindingComponent, root, localFieldCount);
        this.filterIcon = filterIcon;
        this.container = container;
        this.filterList = filterList;
        this.statusSpinner = statusSpinner;
    }

    @NonNull
    public static FragmentFilterStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast relies on inflateInternal building the binding class registered for
        // fragment_filter_status.
        return (FragmentFilterStatusBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_filter_status, root, attachToRoot, bindingComponent);
    }
}
