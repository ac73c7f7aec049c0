/*
 * Concrete binding for the schedule filter layout; it has no variables or observed fields, so its
 * work is mapping views once. The constructor asks mapBindings for 16 slots, with slot 0 as the
 * ConstraintLayout root and slots 1 to 15 as the views listed by id. It passes them to the base
 * constructor in that constructor's parameter order, tags the root and invalidates once.
 * executeBindings only clears the single dirty bit.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;

public class FragmentScheduleFilterBindingImpl extends FragmentScheduleFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers are positions in the bindings array, not the order of the base fields. For
        // example, secondButton is slot 1 but is passed as the second argument, after firstButton
        // from slot 2.
        sViewsWithIds.put(R.id.secondButton, 1);
        sViewsWithIds.put(R.id.firstButton, 2);
        sViewsWithIds.put(R.id.scrollView, 3);
        sViewsWithIds.put(R.id.textViewOne, 4);
        sViewsWithIds.put(R.id.switchCompatFive, 5);
        sViewsWithIds.put(R.id.switchCompatEight, 6);
        sViewsWithIds.put(R.id.textViewTwo, 7);
        sViewsWithIds.put(R.id.switchCompatOne, 8);
        sViewsWithIds.put(R.id.switchCompatThree, 9);
        sViewsWithIds.put(R.id.switchCompatTwo, 10);
        sViewsWithIds.put(R.id.switchCompatFour, 11);
        sViewsWithIds.put(R.id.switchCompatSix, 12);
        sViewsWithIds.put(R.id.switchCompatSeven, 13);
        sViewsWithIds.put(R.id.appCompatTextView, 14);
        sViewsWithIds.put(R.id.imageView, 15);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentScheduleFilterBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the root plus the 15 ids in the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentScheduleFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast picks a slot by its id; for instance, the first switch parameter takes slot 8,
        // which the table assigns to switchCompatOne.
        super(bindingComponent, root, 0
            , (AppCompatButton) bindings[2]
            , (AppCompatButton) bindings[1]
            , (ImageView) bindings[15]
            , (ScrollView) bindings[3]
            , (SwitchCompat) bindings[8]
            , (SwitchCompat) bindings[10]
            , (SwitchCompat) bindings[9]
            , (SwitchCompat) bindings[11]
            , (SwitchCompat) bindings[5]
            , (SwitchCompat) bindings[12]
            , (SwitchCompat) bindings[13]
            , (SwitchCompat) bindings[6]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (AppCompatTextView) bindings[14]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root layout's tag before setRootTag attaches this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it is set here and cleared in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields were reserved (the count is 0), so no change arrives here and the result
        // is always false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id while storing nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to push into the views; the pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
