/*
 * Shows the title of a ScoreboardHeader in the layout's single TextView. setHeader stores the
 * header, sets dirty bit 0x1 and requests a rebind; executeBindings takes and clears the bits
 * under the lock and sets the text when the header bit or the full-rebind bit 0x2 is set.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemScoreboardHeaderBindingImpl extends ItemScoreboardHeaderBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1 (all bits set) until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public ItemScoreboardHeaderBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // One slot: slot 0 is the root, which is the title TextView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ItemScoreboardHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the text is set even before any header is given; it is then
        // null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.item is accepted; a value that is not a ScoreboardHeader throws
        // ClassCastException.
        if (BR.item == variableId) {
            setHeader((de.valvator.android.data.model.scoreboard.ScoreboardHeader) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeader(@androidx.annotation.Nullable de.valvator.android.data.model.scoreboard.ScoreboardHeader header) {
        this.header = header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setHeader during the pass sets a fresh bit
        // and triggers another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.scoreboard.ScoreboardHeader header = this.header;
        java.lang.String title = null;

        // Example: after construction 2 & 0x3 = 2, and after setHeader 1 & 0x3 = 1, so both bind;
        // a null header sets a null text.
        long bindingDirtyFlags = dirtyFlags & 0x3L;
        if (bindingDirtyFlags != 0) {



                if (header != null) {
                    title = header.getTitle();
                }
        }
        if (bindingDirtyFlags != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }
}
