/*
 * Shows a PollChoice's text in a single TextView that is also the layout root. setChoice stores
 * the choice, sets its dirty bit and requests a rebind, after which executeBindings copies the
 * text into the view. setListener only stores the listener in mListener.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPollChoicesBindingImpl extends ItemPollChoicesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public ItemPollChoicesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot: the root TextView itself is bindings[0], so no ids or includes are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemPollChoicesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the invalidate-all bit, which the 0x6 mask in executeBindings
                // contains, so the text is rebound.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // The listener is registered under clickListener and the choice under the generic item id.
        // Any other id returns false.
        if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else if (BR.item == variableId) {
            setChoice((de.valvator.android.data.model.matchday.stream.PollChoice) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable de.valvator.android.recyclerview.ItemClickListener Listener) {
        this.mListener = Listener;
    }
    public void setChoice(@Nullable de.valvator.android.data.model.matchday.stream.PollChoice Choice) {
        this.mChoice = Choice;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags under the lock lets a setChoice that arrives during the update
            // set its bit for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.String choiceText = null;
        de.valvator.android.data.model.matchday.stream.PollChoice choice = mChoice;

        // 0x6 covers the choice bit and invalidate-all. Example: after setChoice dirtyFlags is
        // 0x2, so the text is read. A null choice leaves it null, which clears the view.
        if (((dirtyFlags & 0x6L) != 0)) {


            if (((dirtyFlags & 0x6L) != 0)) {

                    if (choice != null) {
                        // read choice.text
                        choiceText = choice.getText();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, choiceText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): choice
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
