/*
 * Concrete squad binding with no variables. The constructor maps eight slots, with the
 * LinearLayout root at 0 and the rest found by id. It passes seven of them to the base class, tags
 * the root and invalidates once. executeBindings only clears the dirty bit. The root is kept
 * privately as a LinearLayout, while the base class's ConstraintLayout field is the view with the
 * motionLayout id in slot 1.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.valvator.android.R;

public class FragmentSquadBindingImpl extends FragmentSquadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id motionLayout goes to slot 1 and is later cast to ConstraintLayout.
        // MotionLayout extends ConstraintLayout, so the cast holds for either type.
        sViewsWithIds.put(R.id.motionLayout, 1);
        // Slot order follows this table, not the text view numbering; for example,
        // squadTextViewFive is slot 2 but is passed as the fifth text view.
        sViewsWithIds.put(R.id.squadTextViewFive, 2);
        sViewsWithIds.put(R.id.squadTextViewFour, 3);
        sViewsWithIds.put(R.id.squadTextViewOne, 4);
        sViewsWithIds.put(R.id.squadTextViewThree, 5);
        sViewsWithIds.put(R.id.squadTextViewTwo, 6);
        sViewsWithIds.put(R.id.squadRecyclerView, 7);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentSquadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSquadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange never has a case to handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[7]
            , (ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag attaches this binding to it.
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
                // 0x1 is the only flag, and it stays set until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing a value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no bound expressions, so the pass only resets the flag under the lock.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
