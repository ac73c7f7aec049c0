/*
 * Binds one absolute player statistic row. A PlayerAbsolute item fills a value container and a
 * type label. A Boolean bound under the variable id isHomeMatch is stored as mHighlighted and
 * passed along when the values are drawn. setHighlighted sets bit 0x1, setPlayerAbsolute sets 0x2
 * and a full invalidate sets 0x4; each then requests a rebind. executeBindings consumes the bits
 * and passes both variables to StatisticsBindingAdapterKt. The label depends only on the item, so
 * a highlight-only change redraws the values and leaves the label alone.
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

public class ItemStatisticsPlayersAbsoluteBindingImpl extends ItemStatisticsPlayersAbsoluteBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Maps R.id.param_2_2 to slot 3. That view is found by id and handed to the superclass as
        // a plain View, and its tag is not cleared below.
        sViewsWithIds.put(R.id.param_2_2, 3);
    }

    // views
    private final ConstraintLayout mRootLayout;
    // values
    private long mDirtyFlags = -1L;

    public ItemStatisticsPlayersAbsoluteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 and 2 go to the superclass as a TextView and a
        // LinearLayoutCompat, and 3 is the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemStatisticsPlayersAbsoluteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // Sets exactly 0x4 so the first pass binds both the value container and the label.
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
            // The cast accepts null, which is stored and later handed to the adapter. A
            // non-Boolean value throws ClassCastException.
            setHighlighted((Boolean) variable);
        } else if (BR.item == variableId) {
            setPlayerAbsolute((StatisticsItem.PlayerAbsolute) variable);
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

    public void setPlayerAbsolute(StatisticsItem.PlayerAbsolute absolute) {
        this.mPlayerAbsolute = absolute;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // declare temp variables
        long previousFlags;
        StatisticType type = null;

        synchronized (this) {
            previousFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean itemHighlighted = this.mHighlighted;
        StatisticsItem.PlayerAbsolute absolute = this.mPlayerAbsolute;

        // 0x7 means any pending change reruns the value binding, because that binding uses both
        // the item and the highlight.
        long dirtyFlagsPlayer = previousFlags & 0x7L;
        if (dirtyFlagsPlayer != 0L) {
            // type is read only when the item or a full invalidate is pending (0x6). Otherwise it
            // stays null, and the label block below is skipped as well, so that null is never
            // bound.
            if ((previousFlags & 0x6L) != 0) {
                if (absolute != null) {
                    type = absolute.getType();
                }
            }
        }

        if (dirtyFlagsPlayer != 0L) {
            // bindings
            StatisticsBindingAdapterKt.bindAbsoluteStatistics(this.valueContainer, absolute, itemHighlighted);
        }

        // Example: setHighlighted alone leaves flags at 0x1. Mask 0x7 then rebinds the values
        // while mask 0x6 gives zero, so the label keeps its text.
        if ((previousFlags & 0x6L) != 0L) {
            // bindings
            StatisticsBindingAdapterKt.setStatisticLabel(this.typeView, type);
        }

    }
}
