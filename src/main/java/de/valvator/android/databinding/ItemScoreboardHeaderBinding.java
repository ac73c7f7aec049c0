/*
 * Holds the title view and the header variable for the item_scoreboard_header layout. A concrete
 * subclass implements setHeader and does the binding, while inflate and bind build or attach an
 * instance through the data binding library with the default component.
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

public abstract class ItemScoreboardHeaderBinding extends ViewDataBinding {
    /**
     * Last header handed to setHeader. No getter exposes it and nothing in this class writes it,
     * so it stays null until the subclass stores a value.
     */
    protected de.valvator.android.data.model.scoreboard.ScoreboardHeader header;
    public abstract void setHeader(de.valvator.android.data.model.scoreboard.ScoreboardHeader header);


    @NonNull
    public final android.widget.TextView titleText;

    protected ItemScoreboardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }

    @NonNull
    public static ItemScoreboardHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Casts the library result to this type. With attachToRoot false the inflated view takes
        // layout params from root but is not added to it; true adds it at once.
        return (ItemScoreboardHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_scoreboard_header, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScoreboardHeaderBinding bind(@NonNull View view) {
        return (ItemScoreboardHeaderBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_scoreboard_header);
    }
}
