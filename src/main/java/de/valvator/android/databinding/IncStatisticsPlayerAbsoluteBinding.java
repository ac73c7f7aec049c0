/*
 * Abstract binding for a two-sided player statistic row showing a left and right label, left and
 * right integer values and an icon. It holds the five views and the six bound variables and
 * declares a setter for each variable. It also offers inflate helpers and nullable getters that
 * return the stored values as they are.
 */
package de.valvator.android.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.statisitcs.StatisticType;

public abstract class IncStatisticsPlayerAbsoluteBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;

    public final android.widget.TextView rightLabelView;

    public final android.widget.TextView rightValueView;

    public final android.widget.TextView leftLabelView;

    public final android.widget.TextView leftValueView;

    /**
     * The variables are protected so the concrete subclass's setters write them and its binding
     * pass reads them; they stay null until set.
     */
    protected String mLeftLabel;

    protected String mRightLabel;

    protected Integer mLeftValue;

    protected Integer mRightValue;

    protected StatisticType mStatType;

    protected Boolean mHighlighted;

    /**
     * The views arrive already cast from the mapped bindings array; _localFieldCount is the number
     * of observable fields the subclass watches.
     */
    protected IncStatisticsPlayerAbsoluteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView rightLabelView
        , android.widget.TextView rightValueView
        , android.widget.TextView leftLabelView
        , android.widget.TextView leftValueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.rightLabelView = rightLabelView;
        this.rightValueView = rightValueView;
        this.leftLabelView = leftLabelView;
        this.leftValueView = leftValueView;
    }

    public abstract void setLeftLabel(String leftLabel);

    public abstract void setRightLabel(String rightLabel);

    public abstract void setLeftValue(Integer leftValue);

    public abstract void setRightValue(Integer rightValue);

    public abstract void setStatType(StatisticType statType);

    public abstract void setHighlighted(Boolean highlighted);

    /**
     * Uses the default binding component from DataBindingUtil.
     */
    public static IncStatisticsPlayerAbsoluteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToParent false, so the caller must add the root view to a
     * container itself.
     */
    public static IncStatisticsPlayerAbsoluteBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<IncStatisticsPlayerAbsoluteBinding>inflateInternal(inflater, de.valvator.android.R.layout.inc_statistics_player_absolute, null, false, component);
    }

    /**
     * Returns whatever the setter last stored, without any dirty-flag check, so it reflects a new
     * value even before the views are rebound.
     */
    @Nullable
    public String getLeftLabel() {
        return mLeftLabel;
    }

    @Nullable
    public String getRightLabel() {
        return mRightLabel;
    }

    @Nullable
    public Integer getLeftValue() {
        return mLeftValue;
    }

    @Nullable
    public Integer getRightValue() {
        return mRightValue;
    }

    @Nullable
    public StatisticType getStatType() {
        return mStatType;
    }

    @Nullable
    public Boolean getHighlighted() {
        return mHighlighted;
    }
}
