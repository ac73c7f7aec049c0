/*
 * Abstract binding for the percentage variant of the player statistic row. Next to the icon,
 * labels and value TextViews it has a ProgressBar on each side, and its values are Floats. It
 * holds the seven views and six variables and declares one setter per variable for the concrete
 * subclass. It also offers inflate helpers and nullable getters.
 */
package de.valvator.android.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.statisitcs.StatisticType;

public abstract class IncStatisticsPlayerPercentageBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;

    /**
     * The subclass animates each bar from the same Float that fills that side's value text.
     */
    public final android.widget.ProgressBar leftProgress;

    public final android.widget.ProgressBar rightProgress;

    public final android.widget.TextView rightLabelView;

    public final android.widget.TextView leftValueView;

    public final android.widget.TextView leftLabelView;

    public final android.widget.TextView rightValueView;

    protected String mLeftLabel;

    protected String mRightLabel;

    /**
     * The values are boxed Floats and may be null until set.
     */
    protected Float mRightValue;

    protected Float mLeftValue;

    protected StatisticType mStatType;

    protected Boolean mHighlighted;

    /**
     * The view arguments come from the subclass's mapped bindings array, in the order declared
     * here rather than layout order.
     */
    protected IncStatisticsPlayerPercentageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.ProgressBar leftProgress
        , android.widget.ProgressBar rightProgress
        , android.widget.TextView rightLabelView
        , android.widget.TextView leftValueView
        , android.widget.TextView leftLabelView
        , android.widget.TextView rightValueView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.leftProgress = leftProgress;
        this.rightProgress = rightProgress;
        this.rightLabelView = rightLabelView;
        this.leftValueView = leftValueView;
        this.leftLabelView = leftLabelView;
        this.rightValueView = rightValueView;
    }

    public abstract void setLeftLabel(String leftLabel);

    public abstract void setRightLabel(String rightLabel);

    public abstract void setLeftValue(Float leftValue);

    public abstract void setRightValue(Float rightValue);

    public abstract void setStatType(StatisticType statType);

    public abstract void setHighlighted(Boolean highlighted);

    public static IncStatisticsPlayerPercentageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and without attaching, leaving the caller to add the root to a
     * container.
     */
    public static IncStatisticsPlayerPercentageBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<IncStatisticsPlayerPercentageBinding>inflateInternal(inflater, de.valvator.android.R.layout.inc_statistics_player_percentage, null, false, component);
    }

    /**
     * The getters return the last stored value even if the views have not been rebound yet.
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
    public Float getRightValue() {
        return mRightValue;
    }

    @Nullable
    public Float getLeftValue() {
        return mLeftValue;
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
