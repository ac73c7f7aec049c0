/*
 * Binds the percentage player statistic row, made of a root ConstraintLayout, an icon, two
 * ProgressBars and four TextViews. It is driven by two labels, two Float values, a statistic type
 * and a highlighted flag. Setters store a value, OR in a dirty bit under the lock and request a
 * rebind. executeBindings clears the bits and runs only the updates whose mask hits a set bit or
 * the invalidate bit 0x40. Each Float feeds both an animateProgress call with 1500 and a percent
 * text, and the highlighted flag styles the left side as given and the right side inverted.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IncStatisticsPlayerPercentageBindingImpl extends IncStatisticsPlayerPercentageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is found by id alone; all eight are located through binding markers.
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IncStatisticsPlayerPercentageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: 0 root, 1 left label, 2 right bar, 3 right value, 4 icon, 5 right label, 6
        // left bar, 7 left value.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncStatisticsPlayerPercentageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Clears every marker tag once mapping is done, the root included.
        this.icon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftProgress.setTag(null);
        this.rightProgress.setTag(null);
        this.rightLabelView.setTag(null);
        this.leftValueView.setTag(null);
        this.leftLabelView.setTag(null);
        this.rightValueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 sits above the six variable bits and is in every mask, forcing a full
                // rebind.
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
     * Unknown ids return false; a value of the wrong type fails the cast.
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
        else if (BR.rightValue == variableId) {
            setRightValue((java.lang.Float) variable);
        }
        else if (BR.leftValue == variableId) {
            setLeftValue((java.lang.Float) variable);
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
    /**
     * Here leftValue uses 0x8 and rightValue 0x4, the reverse of the absolute row, so masks 0x48
     * and 0x44 select the left and right side respectively.
     */
    @Override
    public void setLeftValue(java.lang.Float LeftValue) {
        this.mLeftValue = LeftValue;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.leftValue);
        super.requestRebind();
    }
    @Override
    public void setRightValue(java.lang.Float RightValue) {
        this.mRightValue = RightValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        boolean highlightedJavaLangBooleanFalse = false;
        synchronized(this) {
            // Snapshot and clear under the lock so setter calls made during the pass are kept for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean highlighted = mHighlighted;
        java.lang.String leftLabel = mLeftLabel;
        java.lang.Float rightValue = mRightValue;
        java.lang.Float leftValue = mLeftValue;
        de.valvator.android.data.model.statisitcs.StatisticType statType = mStatType;
        java.lang.String rightLabel = mRightLabel;

        // safeUnbox maps null to false, so the inverted flag is true for null or false and false
        // only for true.
        if ((dirtyFlags & 0x41L) != 0) {

                // read !highlighted
                highlightedJavaLangBooleanFalse = !androidx.databinding.ViewDataBinding.safeUnbox(highlighted);
        }
        // Mask 0x50 is statType or invalidate; the icon adapter is called with the type even if it
        // is null.
        if ((dirtyFlags & 0x50L) != 0) {
            de.valvator.android.bindingadapter.StatisticsBindingAdapterKt.setStatisticIcon(this.icon, statType);
        }
        // Mask 0x48 is leftValue or invalidate; the left bar and left text are updated from the
        // same Float, which may be null, and the fourth animateProgress argument is null on this
        // side.
        if ((dirtyFlags & 0x48L) != 0) {
            de.valvator.android.bindingadapter.ProgressBarBindingAdapterKt.animateProgress(this.leftProgress, leftValue, 1500, null);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setPercentText(this.leftValueView, leftValue);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Left bar and text take highlighted as given and right ones take the inverted flag,
            // so a null flag gives left null and right true.
            de.valvator.android.bindingadapter.StatisticsBindingAdapterKt.setStatisticBarDrawable(this.leftProgress, highlighted, false);
            de.valvator.android.bindingadapter.StatisticsBindingAdapterKt.setStatisticBarDrawable(this.rightProgress, highlightedJavaLangBooleanFalse, true);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.leftValueView, highlighted);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.rightValueView, highlightedJavaLangBooleanFalse);
        }
        // The right side mirrors the left but passes true as the fourth animateProgress argument;
        // both sides pass 1500 as the third.
        if ((dirtyFlags & 0x44L) != 0) {
            de.valvator.android.bindingadapter.ProgressBarBindingAdapterKt.animateProgress(this.rightProgress, rightValue, 1500, true);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setPercentText(this.rightValueView, rightValue);
        }
        // Labels go through the stock setText, each gated on its own bit plus invalidate: 0x60 for
        // right, 0x42 for left.
        if ((dirtyFlags & 0x60L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightLabelView, rightLabel);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftLabelView, leftLabel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): highlighted
        flag 1 (0x2L): leftLabel
        flag 2 (0x4L): rightValue
        flag 3 (0x8L): leftValue
        flag 4 (0x10L): statType
        flag 5 (0x20L): rightLabel
        flag 6 (0x40L): invalidateAll
    flag mapping end*/
}
