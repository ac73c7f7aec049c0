/*
 * Abstract binding for a compact schedule entry. It exposes six views, home and away logos, a
 * league icon and time, date and match info texts, plus two variables, a click listener and a
 * ScheduleItem, set through abstract setters. Static inflate and bind produce the binding for
 * item_schedule_small using the default binding component.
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

public abstract class ItemScheduleSmallBinding extends ViewDataBinding {
    protected de.valvator.android.recyclerview.ItemClickListener listener;
    /**
     * Abstract: the subclass stores the listener; no nullability annotation is given.
     */
    public abstract void setListener(de.valvator.android.recyclerview.ItemClickListener listener);
    protected de.valvator.android.data.model.ScheduleItem item;
    /**
     * The subclass stores the schedule item in the item field.
     */
    public abstract void setItem(de.valvator.android.data.model.ScheduleItem item);


    /**
     * The three image views come first in the constructor, followed by the three text views.
     */
    @NonNull
    public final android.widget.ImageView homeLogo;
    @NonNull
    public final android.widget.ImageView awayLogo;
    @NonNull
    public final android.widget.ImageView leagueIcon;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.TextView matchInfoText;

    /**
     * Arguments follow the field order and are stored as final references; three ImageViews and
     * three TextViews share types, so misordering within a group would still compile.
     */
    protected ItemScheduleSmallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView homeLogo
        , android.widget.ImageView awayLogo
        , android.widget.ImageView leagueIcon
        , android.widget.TextView timeText
        , android.widget.TextView dateText
        , android.widget.TextView matchInfoText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.homeLogo = homeLogo;
        this.awayLogo = awayLogo;
        this.leagueIcon = leagueIcon;
        this.timeText = timeText;
        this.dateText = dateText;
        this.matchInfoText = matchInfoText;
    }

    @NonNull
    public static ItemScheduleSmallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The cast relies on item_schedule_small mapping to a subclass of this binding.
        return (ItemScheduleSmallBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_schedule_small, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScheduleSmallBinding bind(@NonNull View view) {
        // The layout id tells the library which binding class to create for the given view.
        return (ItemScheduleSmallBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_schedule_small);
    }
}
