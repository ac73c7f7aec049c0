/*
 * Binds a list item made of a clickable root layout holding one image. The setters store an image
 * URL string or a click listener, set their own bit in mDirtyFlags and request a rebind.
 * executeBindings later takes those bits and runs only the adapters whose inputs changed. The
 * image is loaded from the URL, and the root layout's click listener receives that same URL as its
 * item. Bit 0x4 marks a full refresh and is set by invalidateAll from the constructor.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.recyclerview.ItemClickListener;

public class ItemNewsGalleryBindingImpl extends ItemNewsGalleryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;

    public ItemNewsGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are two binding slots: index 0 is the root ConstraintLayout and index 1 is the
        // image view. With no includes and no id-only views, only these tagged views are
        // collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemNewsGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full binding pass, so the views are filled even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR. It replaces any pending bits, including the
                // all-ones start value, with the full-refresh bit 0x4, which both masks in
                // executeBindings contain.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else if (BR.item == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setImageUrl(java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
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
        // Bits are read and cleared in one locked step. A setter that runs during this pass
        // therefore sets its bit again and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // listener
        ItemClickListener listener = mListener;
        // imageUrl
        java.lang.String imageUrl = mImageUrl;
        // 0x6 means imageUrl or a full refresh. After setListener alone (0x1), 0x1 & 0x6 is 0, so
        // the image is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.imageView, imageUrl, Boolean.TRUE, null, null, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x7 covers every bit, so the listener is re-attached after any change, and the
            // current URL is passed as the item it reports.
            ViewBindingAdapterKt.setItemClickListener(this.rootLayout, listener, imageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): imageUrl
        flag 2 (0x4L): null
    flag mapping end*/
}
