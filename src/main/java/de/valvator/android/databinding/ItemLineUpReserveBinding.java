/*
 * Abstract binding for a reserve player row in a line-up. It keeps four views, a goal icon, name
 * and number texts and a captain icon, plus a LineUpPlayer variable set through an abstract
 * setter. Static inflate and bind create or attach the binding for item_line_up_reserve, casting
 * the library's result to this type.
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
import de.valvator.android.data.model.lineup.LineUpPlayer;

public abstract class ItemLineUpReserveBinding extends ViewDataBinding {
    protected LineUpPlayer mPlayer;
    /**
     * The subclass stores the player in mPlayer; no nullability annotation is given on the
     * parameter.
     */
    public abstract void setPlayer(LineUpPlayer Player);


    /**
     * The icon fields use AppCompatImageView, so AppCompat tint and image support apply to them.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView goalIcon;
    @NonNull
    public final android.widget.TextView playerNameText;
    @NonNull
    public final android.widget.TextView playerNumberText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView captainIcon;

    /**
     * Views arrive in the same order as the fields declared above and are stored as final
     * references; two TextViews swapped by a caller would still compile.
     */
    protected ItemLineUpReserveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView goalIcon
        , android.widget.TextView playerNameText
        , android.widget.TextView playerNumberText
        , androidx.appcompat.widget.AppCompatImageView captainIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.goalIcon = goalIcon;
        this.playerNameText = playerNameText;
        this.playerNumberText = playerNumberText;
        this.captainIcon = captainIcon;
    }

    @NonNull
    public static ItemLineUpReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast holds only because item_line_up_reserve maps to a subclass of this binding.
        return (ItemLineUpReserveBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_line_up_reserve, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLineUpReserveBinding bind(@NonNull View view) {
        // Uses the default binding component, so any custom adapters of a component passed
        // elsewhere do not apply here.
        return (ItemLineUpReserveBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_line_up_reserve);
    }
}
