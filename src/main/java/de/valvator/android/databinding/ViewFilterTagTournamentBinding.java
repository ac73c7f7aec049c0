/*
 * Holds the label view of the view_filter_tag_tournament layout with a tournament variable and a
 * click listener variable. A concrete subclass implements setTournament and setListener. The
 * getters return the @Bindable fields mTournament and mListener, which are null until stored.
 * inflate builds a new tag view and bind wraps an existing one, both with the default binding
 * component.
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
import de.valvator.android.data.model.Tournament;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ViewFilterTagTournamentBinding extends ViewDataBinding {
    @Bindable
    protected ItemClickListener mListener;
    @Bindable
    protected Tournament mTournament;

    @NonNull
    public final TextView labelView;

    protected ViewFilterTagTournamentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView labelView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The only view field. The root view is held by ViewDataBinding through the super call and
        // is reached with getRoot.
        this.labelView = labelView;
    }

    public abstract void setListener(@Nullable ItemClickListener listener);

    @Nullable
    public ItemClickListener getListener() {
        return mListener;
    }

    public abstract void setTournament(@Nullable Tournament tournament);

    @Nullable
    public Tournament getTournament() {
        return mTournament;
    }

    @NonNull
    public static ViewFilterTagTournamentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing root with attachToRoot false returns a view sized by root's layout params but
        // not yet added to root, so the caller adds it.
        return (ViewFilterTagTournamentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_filter_tag_tournament, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFilterTagTournamentBinding bind(@NonNull View view) {
        return (ViewFilterTagTournamentBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_filter_tag_tournament);
    }
}
