/*
 * Holds the five text views of the item_squad_player layout plus a player variable and a click
 * listener variable. A concrete subclass implements setPlayer and setItemClickListener. The
 * getters only return the protected fields mPlayer and mListener, so they reflect whatever that
 * subclass stored. inflate creates the view tree and bind attaches to an existing one, each
 * through ViewDataBinding with the default component.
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
import de.valvator.android.data.model.lineup.SquadPlayer;
import de.valvator.android.recyclerview.ItemClickListener;

public abstract class ItemSquadPlayerBinding extends ViewDataBinding {
    @Bindable
    protected ItemClickListener mListener;
    @Bindable
    protected SquadPlayer mPlayer;

    @NonNull
    public final TextView appearancesView;
    @NonNull
    public final TextView assistsView;
    @NonNull
    public final TextView goalsView;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView numberView;

    protected ItemSquadPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView appearancesView
        , TextView assistsView
        , TextView goalsView
        , TextView nameView
        , TextView numberView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appearancesView = appearancesView;
        this.assistsView = assistsView;
        this.goalsView = goalsView;
        this.nameView = nameView;
        this.numberView = numberView;
    }

    public abstract void setItemClickListener(@Nullable ItemClickListener itemClickListener);

    @Nullable
    public ItemClickListener getItemClickListener() {
        return mListener;
    }

    public abstract void setPlayer(@Nullable SquadPlayer player);

    @Nullable
    public SquadPlayer getPlayer() {
        return mPlayer;
    }

    @NonNull
    public static ItemSquadPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemSquadPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_squad_player, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemSquadPlayerBinding bind(@NonNull View view) {
        return (ItemSquadPlayerBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_squad_player);
    }
}
