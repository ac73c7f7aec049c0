/*
 * Shows the first image of a page gallery component in a single image view that is also the layout
 * root. setGallery stores the gallery, sets bit 0x1 and requests a rebind. When executeBindings
 * sees that bit or the full-refresh bit 0x2, it walks from gallery to image list, first image and
 * URL, stopping at the first null. The resulting URL, possibly null, is handed to loadImage.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.data.model.PageComponent;
import de.valvator.android.data.model.PageImage;

import java.util.List;

public class ItemPageComponentGalleryBindingImpl extends ItemPageComponentGalleryBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ImageView imageView;

    public ItemPageComponentGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There is one slot: the root view itself is the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemPageComponentGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.imageView = (ImageView) bindings[0];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits with the full-refresh bit 0x2, which the 0x3 mask
                // includes.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The item id is the only variable this layout accepts; any other id returns false.
        if (BR.item == variableId) {
            setGallery((de.valvator.android.data.model.PageComponent.Gallery) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGallery(PageComponent.Gallery Gallery) {
        this.mGallery = Gallery;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        // Bits are taken and cleared in one locked step, so a gallery set during this pass
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // gallery
        PageComponent.Gallery gallery = mGallery;
        // url of the first gallery image
        java.lang.String galleryFirstImageUrl = null;

        // Each step guards against null, so a null gallery, a null image list, an empty list or a
        // first image without a URL all yield a null URL. For an empty list, getFromList returns
        // null because index 0 is out of range.
        if ((dirtyFlags & 0x3L) != 0) {
            // gallery.images
            List<PageImage> galleryImages = null;
            if (gallery != null) {
                galleryImages = gallery.getImages();
            }
            // gallery.images[0]
            PageImage galleryFirstImage = null;
            if (galleryImages != null) {
                galleryFirstImage = getFromList(galleryImages, 0);
            }
            if (galleryFirstImage != null) {
                galleryFirstImageUrl = galleryFirstImage.getUrl();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The URL is passed even when null, so an item recycled from a gallery with images
            // gets its image call re-run with no URL.
            ImageViewBindingAdapterKt.loadImage(this.imageView, galleryFirstImageUrl, null, Boolean.TRUE, null, null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): gallery
        flag 1 (0x2L): null
    flag mapping end*/
}
