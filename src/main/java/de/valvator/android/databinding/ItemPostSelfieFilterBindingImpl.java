/*
 * Renders one selfie-filter choice. The label shows the filter's name, the image shows the bound
 * bitmap passed through the filter's GPUImageFilter, and the container forwards clicks with the
 * filter to the listener. Each setter sets its own bit in mDirtyFlags and requests a rebind.
 * executeBindings tests the bits against masks, each including the invalidate-all bit 0x8, so only
 * views that depend on a changed input are recomputed.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemPostSelfieFilterBindingImpl extends ItemPostSelfieFilterBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout containerLayout;

    public ItemPostSelfieFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root LinearLayout in 0, the image in 1 and the label in 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemPostSelfieFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.labelView.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings (0xf, 0xc, 0xd, 0xe), so a
                // full invalidation refreshes image, label and click listener.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The bitmap, listener and filter map to bitmap, clickListener and item. Any other id
        // returns false.
        if (BR.bitmap == variableId) {
            setBitmap((android.graphics.Bitmap) variable);
        }
        else if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else if (BR.item == variableId) {
            setFilter((de.valvator.android.data.model.selfie.PostSelfieFilter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBitmap(@Nullable android.graphics.Bitmap Bitmap) {
        this.mBitmap = Bitmap;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.bitmap);
        super.requestRebind();
    }
    public void setListener(@Nullable de.valvator.android.recyclerview.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setFilter(@Nullable de.valvator.android.data.model.selfie.PostSelfieFilter Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
            // Copy-and-clear under the lock, so bits set by a setter during the update survive for
            // the next pass.
            mDirtyFlags = 0;
        }
        android.graphics.Bitmap bitmap = mBitmap;
        java.lang.String androidxDataBindingViewDataBindingSafeUnboxFilterFilterName = null;
        de.valvator.android.recyclerview.ItemClickListener listener = mListener;
        jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter androidxDataBindingViewDataBindingSafeUnboxFilterFilter = null;
        de.valvator.android.data.model.selfie.PostSelfieFilter filter = mFilter;

        if (((dirtyFlags & 0xfL) != 0)) {


            // 0xc is the filter bit plus invalidate-all, because only the filter feeds the label
            // text.
            if (((dirtyFlags & 0xcL) != 0)) {

                    if (filter != null) {
                        // read filter.filterName
                        androidxDataBindingViewDataBindingSafeUnboxFilterFilterName = filter.getFilterName();
                    }
            }
            // 0xd adds the bitmap bit, since the filtered image depends on both the filter and the
            // bitmap. Example: setBitmap alone gives 0x1, so 0x1 & 0xd is nonzero and the filter
            // is re-read and the image redrawn. 0x1 & 0xc is zero, so the label is left alone.
            if (((dirtyFlags & 0xdL) != 0)) {

                    if (filter != null) {
                        // read filter.filter
                        androidxDataBindingViewDataBindingSafeUnboxFilterFilter = filter.getFilter();
                    }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null filter passes a null GPUImageFilter alongside the bitmap to the adapter.
            de.valvator.android.bindingadapter.CameraBindingAdapterKt.setFilteredBitmap(this.imageView, androidxDataBindingViewDataBindingSafeUnboxFilterFilter, bitmap);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, androidxDataBindingViewDataBindingSafeUnboxFilterFilterName);
        }
        // 0xe: the listener and the filter both go into the click handler, so a change to either
        // rebinds it. A bitmap change alone does not.
        if ((dirtyFlags & 0xeL) != 0) {

            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setItemClickListener(this.containerLayout, listener, filter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bitmap
        flag 1 (0x2L): listener
        flag 2 (0x4L): filter
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
