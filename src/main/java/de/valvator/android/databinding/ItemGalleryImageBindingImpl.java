/*
 * Binds one gallery Image to a layout with a ConstraintLayout root, an ImageView that loads the
 * image URL and a TextView that shows the description. setImage stores the model, sets a dirty bit
 * and asks for a rebind. executeBindings later takes the bits under the object lock and writes the
 * values into the views. The constructor calls invalidateAll, so the first pass binds the views
 * even before any Image is set.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemGalleryImageBindingImpl extends ItemGalleryImageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ItemGalleryImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a three-slot array; with no includes and no id
        // map, slots 0 to 2 are the three views cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemGalleryImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned, not ORed, and bit 0x2 means rebind everything; this also
                // replaces the all-ones start value, so after construction only 0x2 is pending.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // The cast throws ClassCastException if a caller passes something other than an Image
            // for the item id.
            setImage((de.valvator.android.data.model.matchday.stream.Image) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setImage(@Nullable de.valvator.android.data.model.matchday.stream.Image Image) {
        this.mImage = Image;
        synchronized(this) {
            // Bit 0x1 marks a new Image; the lock is the same one executeBindings takes to read
            // and clear the flags.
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
        synchronized(this) {
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Image
        de.valvator.android.data.model.matchday.stream.Image Image = this.mImage;
        java.lang.String ImageImageImageUrl = null;
        java.lang.String ImageImageDescription = null;

        // 0x3 covers both a new Image and invalidateAll; with a null Image both strings stay null
        // and are still written, so the views are emptied rather than left showing the previous
        // item.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Image != null) {
                    ImageImageImageUrl = Image.getImageUrl();
                    ImageImageDescription = Image.getDescription();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.loadImage(this.mboundView1, ImageImageImageUrl, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ImageImageDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): image
        flag 1 (0x2L): null
    flag mapping end*/
}
