/*
 * Binds one percentage player statistic row. It mirrors the absolute player row but takes a
 * PlayerPercentage item and draws its values through bindPercentageStatistics. The highlight
 * Boolean arrives under the variable id isHomeMatch and sets bit 0x1. The item sets 0x2, and a
 * full invalidate sets 0x4. executeBindings rebuilds the value container on any pending bit, but
 * it rebuilds the type label only when the item bit or the invalidate bit is set.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.StatisticsBindingAdapterKt;
import de.valvator.android.data.model.statisitcs.StatisticType;
import de.valvator.android.data.model.statisitcs.StatisticsItem;

public class ItemStatisticsPlayersPercentageBindingImpl extends ItemStatisticsPlayersPercentageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // R.id.param_2_2 becomes slot 3, located by id rather than by tag. It reaches the
        // superclass as an untyped View that this class never binds.
        sViewsWithIds.put(R.id.param_2_2, 3);
    }

    // views
    private final ConstraintLayout mRootLayout;
    // values
    private long mDirtyFlags = -1L;

    public ItemStatisticsPlayersPercentageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: index 0 holds the root ConstraintLayout, and slots 1 to 3 feed the
        // superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemStatisticsPlayersPercentageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0,
                (LinearLayoutCompat) bindings[2],
                (TextView) bindings[1],
                (View) bindings[3]
        );
        this.valueContainer.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.typeView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x4. That bit passes both masks, so the
        // container and the label are filled on the first pass even before any item is set.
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
        if (BR.isHomeMatch == variableId) {
            // Returning true tells the caller the id was consumed. Passing a PlayerAbsolute here
            // instead of a PlayerPercentage would fail the cast.
            setHighlighted((Boolean) variable);
        } else if (BR.item == variableId) {
            setPlayerPercentage((StatisticsItem.PlayerPercentage) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setHighlighted(Boolean highlighted) {
        this.mHighlighted = highlighted;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isHomeMatch);
        super.requestRebind();
    }

    public void setPlayerPercentage(StatisticsItem.PlayerPercentage percentage) {
        this.mPlayerPercentage = percentage;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // declare temp variables
        long dirtyFlags;
        StatisticType type = null;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean itemHighlighted = this.mHighlighted;
        StatisticsItem.PlayerPercentage percentage = this.mPlayerPercentage;

        // The container binding takes the item and the highlight together, so any of the three
        // bits (0x7) reruns it.
        long dirtyFlagsPlayer = dirtyFlags & 0x7L;
        if (dirtyFlagsPlayer != 0L) {
            // Example: the item was set earlier and only the highlight then changes (flags 0x1).
            // This test fails, type stays null, and because the label block is also skipped the
            // old label survives.
            if ((dirtyFlags & 0x6L) != 0) {
                if (percentage != null) {
                    type = percentage.getType();
                }
            }
        }

        if (dirtyFlagsPlayer != 0L) {
            // bindings
            StatisticsBindingAdapterKt.bindPercentageStatistics(this.valueContainer, percentage, itemHighlighted);
        }

        // A null item still reaches setStatisticLabel here as a null type after
        // setPlayerPercentage(null).
        if ((dirtyFlags & 0x6L) != 0L) {
            // bindings
            StatisticsBindingAdapterKt.setStatisticLabel(this.typeView, type);
        }

    }
}
