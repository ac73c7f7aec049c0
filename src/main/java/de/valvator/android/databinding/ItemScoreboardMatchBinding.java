/*
 * Holds the six views of the item_scoreboard_match layout and two variables, a raw list and a
 * match, whose abstract setters a concrete subclass implements to push values into those views.
 * Instances come from inflate, which builds a new view tree, or from bind, which wraps an existing
 * view. Both pass the default binding component and the item_scoreboard_match layout id to
 * ViewDataBinding.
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

public abstract class ItemScoreboardMatchBinding extends ViewDataBinding {
    /**
     * A raw java.util.List, so setList accepts a list of any element type. Nothing in this class
     * assigns it and no getter reads it.
     */
    protected java.util.List list;
    public abstract void setList(java.util.List list);
    protected de.valvator.android.data.model.scoreboard.ScoreboardMatch match;
    public abstract void setMatch(de.valvator.android.data.model.scoreboard.ScoreboardMatch match);


    @NonNull
    public final android.widget.TextView actionText;
    @NonNull
    public final android.widget.ImageView homeTeamLogo;
    @NonNull
    public final android.widget.ImageView awayTeamLogo;
    @NonNull
    public final android.widget.TextView homeTeamNameText;
    @NonNull
    public final android.widget.ImageView homeMatchIcon;
    @NonNull
    public final android.widget.TextView scoreText;

    /**
     * Takes the views in this exact order from the subclass. Each is stored in a final field, so
     * the view references never change after construction.
     */
    protected ItemScoreboardMatchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView actionText
        , android.widget.ImageView homeTeamLogo
        , android.widget.ImageView awayTeamLogo
        , android.widget.TextView homeTeamNameText
        , android.widget.ImageView homeMatchIcon
        , android.widget.TextView scoreText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.homeTeamLogo = homeTeamLogo;
        this.awayTeamLogo = awayTeamLogo;
        this.homeTeamNameText = homeTeamNameText;
        this.homeMatchIcon = homeMatchIcon;
        this.scoreText = scoreText;
    }

    @NonNull
    public static ItemScoreboardMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return (ItemScoreboardMatchBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_scoreboard_match, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemScoreboardMatchBinding bind(@NonNull View view) {
        // Wraps a view already inflated from item_scoreboard_match instead of inflating a new one.
        return (ItemScoreboardMatchBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_scoreboard_match);
    }
}
