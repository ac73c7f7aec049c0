/*
 * Binds a single zoomable image item whose root view is itself the PhotoView. setImageUrl stores
 * the URL, sets dirty bit 1 and requests a rebind. executeBindings takes and clears the flags
 * under the lock and passes the URL to the app's loadImage adapter when bit 1, or bit 2 from
 * invalidateAll, is set.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;

public class ItemZoomImageBindingImpl extends ItemZoomImageBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = null;
    /**
     * No extra views: the bindings array has one slot, the root, which is the PhotoView.
     */
    private static final SparseIntArray VIEW_IDS = null;
    private long dirtyFlags = -1L;

    public ItemZoomImageBindingImpl(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 1, INCLUDED_LAYOUTS, VIEW_IDS));
    }

    private ItemZoomImageBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, 0, (PhotoView) bindings[0]);
        this.photoView.setTag(null);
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object data) {
        // The image URL is exposed under the BR.item id; any other id returns false.
        if (BR.item != variableId) {
            return false;
        } else {
            setImageUrl((String) data);
        }
        return true;
    }

    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flag;
        synchronized (this) {
            flag = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String imageUrl = this.mImageUrl;
        // Mask 3 covers a URL change (1) and the first pass (2); a null URL is still handed to the
        // adapter.
        long highLightDirtyFlags = flag & 3;
        if (highLightDirtyFlags != 0) {
            ImageViewBindingAdapterKt.loadImage(this.photoView, imageUrl, Boolean.TRUE, null, null, null);
        }
    }
}
