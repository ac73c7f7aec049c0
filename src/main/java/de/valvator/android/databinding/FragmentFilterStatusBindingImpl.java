/*
 * Concrete binding for the filter-status layout: it maps the layout's four views into the
 * base-class fields. Because it binds no variables or observed data, it keeps only the
 * invalidate-all dirty bit, and each binding pass just clears that bit.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.valvator.android.R;

public class FragmentFilterStatusBindingImpl extends FragmentFilterStatusBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 1 to 3 come from these ids; slot 0 is the root, which becomes the container field.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.filter_icon, 1);
        sViewsWithIds.put(R.id.status_spinner, 2);
        sViewsWithIds.put(R.id.filter_list, 3);
    }

    public FragmentFilterStatusBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentFilterStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, because nothing in this layout is bound to data; bindings[0], the
        // root, is passed as container.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (RecyclerView) bindings[3]
            , (Spinner) bindings[2]
            );
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing anything.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With nothing to bind, a pass only clears the flags, so hasPendingBindings turns false;
     * before the first pass all bits are set and it reports true.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/
}
