/*
 * Binds one team-versus-team absolute statistic row. A TeamAbsolute item supplies a type, used for
 * both the icon and the label, plus home and away counts. A highlight Boolean decides which side's
 * count is bold. Bit 0x1 marks the item and 0x2 marks the highlight, the reverse of the player
 * statistic rows, and 0x4 marks a full invalidate. executeBindings splits the work into a
 * statistics block (mask 0x5) and a styling block (mask 0x6), so changing one variable leaves the
 * other block's views untouched.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.StatisticsBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.data.model.statisitcs.StatisticType;
import de.valvator.android.data.model.statisitcs.StatisticsItem;

public class ItemStatisticsTeamsAbsoluteBindingImpl extends ItemStatisticsTeamsAbsoluteBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.param_2_2 maps to slot 5 and is handed to the superclass as a plain View.
        sViewsWithIds.put(R.id.param_2_2, 5);
    }

    // views
    private final ConstraintLayout mRootLayout;
    // values
    private long mDirtyFlags = -1L;

    public ItemStatisticsTeamsAbsoluteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 is the root layout, 1 to 4 are the icon and text views, and 5 is the
        // id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemStatisticsTeamsAbsoluteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2],
                (TextView) bindings[1],
                (View) bindings[5]
        );
        this.iconView.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.homeValueView.setTag(null);
        this.awayValueView.setTag(null);
        this.typeView.setTag(null);
        setRootTag(root);
        // 0x4 passes both 0x5 and 0x6, so the first pass binds the counts and the bold styling
        // together.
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
            setTeamAbsolute((StatisticsItem.TeamAbsolute) variable);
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
            // Here bit 0x2 marks the highlight, which only mask 0x6 below picks up.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isHomeMatch);
        super.requestRebind();
    }

    public void setTeamAbsolute(StatisticsItem.TeamAbsolute absolute) {
        this.mTeamAbsolute = absolute;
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
        int awayTeamCount = 0;
        int homeTeamCount = 0;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        StatisticsItem.TeamAbsolute absolute = this.mTeamAbsolute;
        Boolean itemHighlighted = this.mHighlighted;

        // Mask 0x5 means the item changed or a full invalidate is pending. A null item leaves type
        // null and both counts 0, and those are then bound.
        long dirtyFlagsStatistics = dirtyFlags & 0x5L;
        if (dirtyFlagsStatistics != 0L) {
            if (absolute != null) {
                type = absolute.getType();
                awayTeamCount = absolute.getAwayTeamCount();
                homeTeamCount = absolute.getHomeTeamCount();
            }
        }
        // Mask 0x6 means the highlight changed or a full invalidate is pending; notHighlighted is
        // computed only then.
        long dirtyFlagsItem = dirtyFlags & 0x6L;
        if (dirtyFlagsItem != 0L) {
            // A null flag counts as not highlighted. Examples: TRUE gives home TRUE and away
            // false; FALSE gives home FALSE and away true; null gives home null and away true.
            notHighlighted = !Boolean.TRUE.equals(itemHighlighted);
        }

        // Example: setTeamAbsolute alone gives flags 0x1. The icon, both counts and the label are
        // rebound, and the bold styling keeps its last state.
        if (dirtyFlagsStatistics != 0L) {
            // bindings
            StatisticsBindingAdapterKt.setStatisticIcon(this.iconView, type);
            TextViewBindingAdapterKt.setNumber(this.homeValueView, homeTeamCount, null);
            TextViewBindingAdapterKt.setNumber(this.awayValueView, awayTeamCount, null);
            StatisticsBindingAdapterKt.setStatisticLabel(this.typeView, type);
        }

        // Home gets the raw Boolean and away gets the negated flag, so the two values are always
        // styled opposite to each other.
        if (dirtyFlagsItem != 0L) {
            // bindings
            TextViewBindingAdapterKt.setBold(this.homeValueView, itemHighlighted);
            TextViewBindingAdapterKt.setBold(this.awayValueView, notHighlighted);
        }
    }
}
