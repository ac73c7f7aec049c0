/*
 * Binds a zoom-image layout to two variables: a single image URL and a list of URLs. The layout is
 * a root ConstraintLayout, a CircleIndicator2 and a RecyclerView. Each setter stores its value,
 * ORs a dirty bit into mDirtyFlags under the object lock and requests a rebind. executeBindings
 * later takes and clears those bits and reruns only the view updates whose masks they hit. The
 * indicator is passed to setGone with whether the list holds exactly one URL, and the root gets
 * both values through bindZoomImageGallery; the constructor's invalidateAll makes the first pass
 * run every update.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FragmentZoomImageBindingImpl extends FragmentZoomImageBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is found by its id, and it lands in slot 2 of the bindings array;
        // the root and the indicator fill slots 0 and 1.
        sViewsWithIds.put(R.id.zoomImageGallery, 2);
    }
    private final ConstraintLayout rootLayout;

    public FragmentZoomImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns an array of 3 slots, one per bound view,
        // which the private constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentZoomImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (me.relex.circleindicator.CircleIndicator2) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        // Clearing the tag removes the marker used to locate this view during mapping, so it does
        // not stay on the live view.
        this.indicator.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them; bit 0x4 is in every mask
                // executeBindings tests, so the next pass redoes all updates.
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
        if (BR.imageUrl == variableId) {
            setImageUrl((java.lang.String) variable);
        }
        else if (BR.imageUrls == variableId) {
            setImageUrls((java.util.ArrayList<String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageUrls(java.util.ArrayList<String> ImageUrls) {
        this.mImageUrls = ImageUrls;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.imageUrls);
        super.requestRebind();
    }
    @Override
    public void setImageUrl(java.lang.String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.imageUrl);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the same lock the setters use, so a setter racing with this
        // pass sets a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = mImageUrl;
        java.util.ArrayList<String> imageUrls = mImageUrls;
        boolean isSingle = false;

        // Mask 0x6 is the list bit or the invalidate bit. A null list leaves isSingle false; a
        // list of 1 gives true, while lists of 0 or 3 entries give false.
        if ((dirtyFlags & 0x6L) != 0) {

                if (imageUrls != null) {
                    // read imageUrls.size()
                    int imageUrlsSize = imageUrls.size();


                    // read imageUrls.size() == 1
                    isSingle = (imageUrlsSize) == (1);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setGone(this.indicator, isSingle);
        }
        // Mask 0x7 covers both variables and invalidate, so changing only the single URL still
        // passes the current list as well.
        if ((dirtyFlags & 0x7L) != 0) {
            de.valvator.android.bindingadapter.NewsBindingAdapterKt.bindZoomImageGallery(this.rootLayout, imageUrls, imageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageUrl
        flag 1 (0x2L): imageUrls
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
