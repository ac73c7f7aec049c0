/*
 * Binds the absolute player statistic row: a root ConstraintLayout, an icon, and left and right
 * label and value TextViews. Each of the six setters stores its value, sets its own dirty bit and
 * requests a rebind. executeBindings takes and clears the bits and runs only the adapter calls
 * whose masks hit them; every mask also includes the invalidate bit 0x40. Highlighting is split so
 * the left value gets the highlighted flag and the right value gets its negation.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IncStatisticsPlayerAbsoluteBindingImpl extends IncStatisticsPlayerAbsoluteBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every view is found through binding markers, none by id alone, so no id table is needed.
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IncStatisticsPlayerAbsoluteBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: 0 root, 1 left label, 2 left value, 3 icon, 4 right label, 5 right value,
        // matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncStatisticsPlayerAbsoluteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears each view's marker tag now that mapping is done.
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.rightLabelView.setTag(null);
        this.rightValueView.setTag(null);
        this.leftLabelView.setTag(null);
        this.leftValueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is bit 6, above the six variable bits 0x1 to 0x20, and it lies in every
                // mask, so after this call all views are rebound.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter; returns false for ids not in this layout, and
     * a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.highlighted == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else if (BR.leftLabel == variableId) {
            setLeftLabel((java.lang.String) variable);
        }
        else if (BR.leftValue == variableId) {
            setLeftValue((java.lang.Integer) variable);
        }
        else if (BR.rightValue == variableId) {
            setRightValue((java.lang.Integer) variable);
        }
        else if (BR.statType == variableId) {
            setStatType((de.valvator.android.data.model.statisitcs.StatisticType) variable);
        }
        else if (BR.rightLabel == variableId) {
            setRightLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter ORs in only its own bit, so bits from several setters accumulate until the next
     * pass.
     */
    @Override
    public void setLeftLabel(java.lang.String LeftLabel) {
        this.mLeftLabel = LeftLabel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.leftLabel);
        super.requestRebind();
    }
    @Override
    public void setRightLabel(java.lang.String RightLabel) {
        this.mRightLabel = RightLabel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.rightLabel);
        super.requestRebind();
    }
    @Override
    public void setLeftValue(java.lang.Integer LeftValue) {
        this.mLeftValue = LeftValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.leftValue);
        super.requestRebind();
    }
    @Override
    public void setRightValue(java.lang.Integer RightValue) {
        this.mRightValue = RightValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.rightValue);
        super.requestRebind();
    }
    @Override
    public void setStatType(de.valvator.android.data.model.statisitcs.StatisticType StatType) {
        this.mStatType = StatType;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.statType);
        super.requestRebind();
    }
    @Override
    public void setHighlighted(java.lang.Boolean Highlighted) {
        this.mHighlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.highlighted);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        boolean isLight = false;
        synchronized(this) {
            // Snapshot and clear under the setters' lock so a change made while binding sets a bit
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean highlighted = mHighlighted;
        java.lang.String leftLabel = mLeftLabel;
        java.lang.Integer leftValue = mLeftValue;
        java.lang.Integer rightValue = mRightValue;
        de.valvator.android.data.model.statisitcs.StatisticType statType = mStatType;
        java.lang.String rightLabel = mRightLabel;

        // safeUnbox treats null as false, so a null highlighted gives isLight true; true gives
        // false and false gives true.
        if ((dirtyFlags & 0x41L) != 0) {

                // read !highlighted
                isLight = !androidx.databinding.ViewDataBinding.safeUnbox(highlighted);
        }
        // Mask 0x50 is statType or invalidate; the icon adapter is called with the type even if it
        // is null.
        if ((dirtyFlags & 0x50L) != 0) {
            de.valvator.android.bindingadapter.StatisticsBindingAdapterKt.setStatisticIcon(this.icon, statType);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightLabelView, rightLabel);
        }
        // The right value gets isLight and the left value gets highlighted unchanged, so with a
        // null flag the left receives null and the right receives true.
        if ((dirtyFlags & 0x41L) != 0) {
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.rightValueView, isLight);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.leftValueView, highlighted);
        }
        // Mask 0x48 is rightValue or invalidate; setNumber receives the possibly null Integer and
        // a null third argument.
        if ((dirtyFlags & 0x48L) != 0) {
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.rightValueView, rightValue, null);
        }
        // Labels use the stock TextViewBindingAdapter.setText, each gated on its own bit plus
        // invalidate: 0x42 for left, 0x60 for right.
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftLabelView, leftLabel);
        }
        // Mask 0x44 is leftValue or invalidate, so only a changed left value is reformatted.
        if ((dirtyFlags & 0x44L) != 0) {
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.leftValueView, leftValue, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): highlighted
        flag 1 (0x2L): leftLabel
        flag 2 (0x4L): leftValue
        flag 3 (0x8L): rightValue
        flag 4 (0x10L): statType
        flag 5 (0x20L): rightLabel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
