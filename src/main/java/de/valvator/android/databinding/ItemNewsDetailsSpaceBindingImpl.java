/*
 * Binds a news space component to a layout whose only view is a Space. The setter stores the
 * component without marking anything dirty, and executeBindings only clears the flags, so a
 * binding pass never reads the item and changes no view property.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.data.model.news.NewsComponent;

public class ItemNewsDetailsSpaceBindingImpl extends ItemNewsDetailsSpaceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final Space spacer;

    public ItemNewsDetailsSpaceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // No includes or id-only views, so mapBindings fills a single slot holding the root Space.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemNewsDetailsSpaceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.spacer = (Space) bindings[0];
        this.spacer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set here; it just keeps hasPendingBindings true until the
                // next pass.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false.
        if (BR.item == variableId) {
            setSpace((NewsComponent.Space) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSpace(NewsComponent.Space Space) {
        this.space = Space;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _innerBinding_0, int localFieldId2) {
        // No local fields are observed, so there is never a change to react to.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass; hasPendingBindings then reports false.
            mDirtyFlags = 0;
        }
    }
}
