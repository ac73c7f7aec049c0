/*
 * Binds a layout whose root is a FrameLayout holding one TextView, and accepts two variables
 * without writing anything into the views. The setters only store their values, without marking
 * dirty bits or requesting a rebind, and executeBindings just clears the pending flags.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemUnavailableBindingImpl extends ItemUnavailableBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    private static final SparseIntArray VIEW_IDS;
    private long dirtyFlags = -1L;
    private final FrameLayout rootLayout;

    static {
        VIEW_IDS = new SparseIntArray();
        // The TextView has no binding expression, so mapBindings places it in slot 1 by its id.
        VIEW_IDS.put(R.id.param_0_2, 1);
    }

    public ItemUnavailableBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 2, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ItemUnavailableBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (TextView) bindings[1]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is the only flag this class sets; it keeps hasPendingBindings true until the
            // next pass clears it.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        // Id 22 is compared as a literal rather than a BR constant; it and BR.visible are the only
        // accepted ids, and any other returns false.
        if (22 == variableId) {
            setData(data);
        } else if (BR.visible != variableId) {
            return false;
        } else {
            setVisible((Boolean) data);
        }
        return true;
    }

    public void setVisible(Boolean Visible) {
        this.mVisible = Visible;
    }

    public void setData(Object Data) {
        this.mData = Data;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
