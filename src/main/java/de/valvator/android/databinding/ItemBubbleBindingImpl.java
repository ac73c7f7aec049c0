/*
 * Binds a bubble list item to a click listener, a list position and a Bubble. The item is a root
 * ConstraintLayout with image views and a TextView. Setters store a value, OR in a dirty bit and
 * request a rebind. executeBindings clears the bits and reruns the image and text, the margin and
 * the click wiring only when their inputs or the invalidate bit 0x8 changed. The Bubble is an
 * input to all three groups, so setting a new one refreshes everything.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBubbleBindingImpl extends ItemBubbleBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Two views are found only by id and fill slots 3 and 4 of the five-slot array; slots 1
        // and 2 hold views found through binding markers, and slot 0 is the root.
        sViewsWithIds.put(R.id.param_0, 3);
        sViewsWithIds.put(R.id.param_2, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView bubbleText;

    public ItemBubbleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemBubbleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three views handed to the superclass are slots 3, 1 and 4; slot 2, the TextView, is
        // kept here as bubbleText.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[4]
            );
        this.bubbleImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bubbleText = (android.widget.TextView) bindings[2];
        this.bubbleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask, so the next pass runs all updates.
                mDirtyFlags = 0x8L;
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
     * The clickListener id routes to setListener, listSize to setPosition and item to setBubble;
     * any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else if (BR.listSize == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (BR.item == variableId) {
            setBubble((de.valvator.android.data.model.matchday.Bubble) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(de.valvator.android.recyclerview.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setBubble(de.valvator.android.data.model.matchday.Bubble Bubble) {
        this.mBubble = Bubble;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    /**
     * Position uses bit 0x2 but notifies BR.listSize, the same id setVariable maps to this setter.
     */
    public void setPosition(java.lang.Integer Position) {
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.listSize);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock so setter calls during the pass wait for the next
            // one.
            mDirtyFlags = 0;
        }
        de.valvator.android.recyclerview.ItemClickListener listener = mListener;
        java.lang.Integer position = mPosition;
        de.valvator.android.data.model.matchday.Bubble bubble = mBubble;
        int positionInt = 0;

        // Mask 0xe is position, bubble or invalidate; safeUnbox turns a null position into 0, so
        // an unset position makes applyBubbleMargin see 0.
        if ((dirtyFlags & 0xeL) != 0) {

                positionInt = androidx.databinding.ViewDataBinding.safeUnbox(position);
        }
        // Mask 0xc is bubble or invalidate; image and text are both recomputed from the same
        // bubble, which may be null.
        if ((dirtyFlags & 0xcL) != 0) {
            de.valvator.android.bindingadapter.BubbleBindingAdapterKt.setBubbleImage(this.bubbleImage, bubble);
            de.valvator.android.bindingadapter.BubbleBindingAdapterKt.setBubbleText(this.bubbleText, bubble);
        }
        // The margin depends on both bubble and position, so changing either one reruns it.
        if ((dirtyFlags & 0xeL) != 0) {
            de.valvator.android.bindingadapter.BubbleBindingAdapterKt.applyBubbleMargin(this.rootLayout, bubble, positionInt);
        }
        // Mask 0xd is listener, bubble or invalidate; the listener is reattached with the current
        // bubble as its item, and a position change alone skips this step.
        if ((dirtyFlags & 0xdL) != 0) {
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setItemClickListener(this.rootLayout, listener, bubble);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): position
        flag 2 (0x4L): bubble
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
