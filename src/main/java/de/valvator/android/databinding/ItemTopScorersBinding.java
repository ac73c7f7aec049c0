/*
 * Holds the four views of the item_top_scorers layout, a club logo and the rank, goals and assists
 * texts, plus a top scorer variable and a click listener variable. A concrete subclass implements
 * setTopScorer and setItemClickListener. getTopScorer and getItemClickListener return the
 * @Bindable fields mScorer and mListener. inflate creates a view tree from the layout and bind
 * wraps an existing view, both with the default binding component.
 */
package de.valvator.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import de.valvator.android.R;
import de.valvator.android.data.model.TopScorer;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemTopScorersBinding extends ViewDataBinding {
    @Bindable
    protected ItemClickListener mListener;
    @Bindable
    protected TopScorer mScorer;

    @NonNull
    public final ImageView clubLogoView;
    @NonNull
    public final TextView assistsView;
    @NonNull
    public final TextView goalsView;
    @NonNull
    public final TextView rankView;

    protected ItemTopScorersBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView clubLogoView
        , TextView assistsView
        , TextView goalsView
        , TextView rankView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clubLogoView = clubLogoView;
        this.assistsView = assistsView;
        this.goalsView = goalsView;
        this.rankView = rankView;
    }

    public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);

    @Nullable
    public ItemClickListener getItemClickListener() {
        return mListener;
    }

    public abstract void setTopScorer(@Nullable TopScorer topScorer);

    @Nullable
    public TopScorer getTopScorer() {
        return mScorer;
    }

    @NonNull
    public static ItemTopScorersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemTopScorersBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_top_scorers, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemTopScorersBinding bind(@NonNull View view) {
        return (ItemTopScorersBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_top_scorers);
    }
}
