/*
 * Binds one team percentage statistic row. A TeamPercentage item supplies a type and float home
 * and away values; these drive two animated progress bars and two percent texts. A highlight
 * Boolean selects the bar drawable and bold text for each side. As in the absolute team row, bit
 * 0x1 marks the item, 0x2 the highlight and 0x4 a full invalidate. Masks 0x5 and 0x6 then choose
 * between a value block and a styling block in executeBindings. Home is styled with the highlight
 * itself and away with its negation, where a null highlight counts as false.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.ProgressBarBindingAdapterKt;
import de.valvator.android.bindingadapter.StatisticsBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.data.model.statisitcs.StatisticType;
import de.valvator.android.data.model.statisitcs.StatisticsItem;

public class ItemStatisticsTeamsPercentageBindingImpl extends ItemStatisticsTeamsPercentageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.param_2_2 is found by id and fills slot 7.
        sViewsWithIds.put(R.id.param_2_2, 7);
    }

    // views
    private final ConstraintLayout mRootLayout;
    // values
    private long mDirtyFlags = -1L;

    public ItemStatisticsTeamsPercentageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: index 0 is the root layout, 1 to 6 are the icon, the two bars and the three
        // text views, and 7 is the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemStatisticsTeamsPercentageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (ImageView) bindings[4],
                (ProgressBar) bindings[5],
                (ProgressBar) bindings[2],
                (TextView) bindings[6],
                (TextView) bindings[3],
                (TextView) bindings[1],
                (View) bindings[7]
        );
        this.iconView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.homeProgressBar.setTag(null);
        this.awayProgressBar.setTag(null);
        this.homeValueView.setTag(null);
        this.awayValueView.setTag(null);
        this.typeView.setTag(null);
        setRootTag(root);
        // Starting from exactly 0x4 makes the first pass run the value block and the styling
        // block.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.item == variableId) {
            setTeamPercentage((StatisticsItem.TeamPercentage) variable);
        } else if (BR.isHomeMatch == variableId) {
            setHighlighted((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setHighlighted(Boolean highlighted) {
        this.mHighlighted = highlighted;
        synchronized (this) {
            // Bit 0x2 belongs to the highlight; a change here restyles the bars and texts without
            // restarting the animations.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isHomeMatch);
        super.requestRebind();
    }

    public void setTeamPercentage(StatisticsItem.TeamPercentage percentage) {
        this.mTeamPercentage = percentage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // declare temp variables
        long dirtyFlags;
        StatisticType type = null;
        boolean notHighlighted = false;
        float awayTeamValue = 0.0f;
        float homeTeamValue = 0.0f;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StatisticsItem.TeamPercentage percentage = this.mTeamPercentage;
        Boolean itemHighlighted = this.mHighlighted;

        // Mask 0x5 reloads the type and values. A null item leaves 0.0f on both sides and a null
        // type.
        long dirtyFlagsStatistics = dirtyFlags & 0x5L;
        if (dirtyFlagsStatistics != 0L) {
            if (percentage != null) {
                type = percentage.getType();
                awayTeamValue = percentage.getAwayTeamValue();
                homeTeamValue = percentage.getHomeTeamValue();
            }
        }
        long dirtyFlagsItem = dirtyFlags & 0x6L;
        if (dirtyFlagsItem != 0L) {
            // Like the absolute team row, a null highlight gives true here. The away side is then
            // styled and home receives the null Boolean directly.
            notHighlighted = !Boolean.TRUE.equals(itemHighlighted);
        }

        // Both bars start a new animation on every item change. Home passes null as the last
        // animateProgress argument and away passes true, and the same two floats feed the percent
        // texts.
        if (dirtyFlagsStatistics != 0L) {
            // bindings
            StatisticsBindingAdapterKt.setStatisticIcon(this.iconView, type);
            ProgressBarBindingAdapterKt.animateProgress(this.homeProgressBar, homeTeamValue, 1500, null);
            ProgressBarBindingAdapterKt.animateProgress(this.awayProgressBar, awayTeamValue, 1500, true);
            TextViewBindingAdapterKt.setPercentText(this.homeValueView, homeTeamValue);
            TextViewBindingAdapterKt.setPercentText(this.awayValueView, awayTeamValue);
            StatisticsBindingAdapterKt.setStatisticLabel(this.typeView, type);
        }

        // Each side uses one flag for both its bar drawable and its bold text, so a bar and its
        // text share a styling state. Home passes false as the last setStatisticBarDrawable
        // argument and away passes true.
        if (dirtyFlagsItem != 0L) {
            // bindings
            StatisticsBindingAdapterKt.setStatisticBarDrawable(this.homeProgressBar, itemHighlighted, false);
            StatisticsBindingAdapterKt.setStatisticBarDrawable(this.awayProgressBar, notHighlighted, true);
            TextViewBindingAdapterKt.setBold(this.homeValueView, itemHighlighted);
            TextViewBindingAdapterKt.setBold(this.awayValueView, notHighlighted);
        }

    }
}
