/*
 * Binds a match-day image entry: it loads the image URL into an ImageView, hands the Image to an
 * included generic-comment layout and attaches a click listener to the inner ConstraintLayout. The
 * setters mark dirty bits and request a rebind. executeBindings uses the bits to decide whether to
 * reload the image, attach the listener again, or both, and then runs the included binding.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;

public class ItemMatchdayImageBindingImpl extends ItemMatchdayImageBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the outer LinearLayout, 1 the ConstraintLayout, 2 the image view and 3
        // the comment include. No view is looked up by id alone, so the id table is null.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"item_matchday_generic_comment"}, new int[] {3}, new int[] {R.layout.item_matchday_generic_comment});
        sViewsWithIds = null;
    }
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding genericCommentBinding;
    @NonNull
    private final android.widget.LinearLayout rootLayout3;
    // 0x1: listener, 0x2: image, 0x4: everything
    private long mDirtyFlags = -1L;

    public ItemMatchdayImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.imageView.setTag(null);
        this.genericCommentBinding = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[3];
        setContainedBinding(this.genericCommentBinding);
        this.rootLayout3 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting from 0x4 makes the first pass load the image and attach the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        genericCommentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (genericCommentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on the shared variable ids and returns false for any id this row does not
        // handle.
        if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else if (BR.item == variableId) {
            setImage((de.valvator.android.data.model.matchday.stream.Image) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable de.valvator.android.recyclerview.ItemClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // A listener change sets 0x1, which skips the image reload.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setImage(@Nullable de.valvator.android.data.model.matchday.stream.Image Image) {
        this.mImage = Image;
        synchronized(this) {
            // An image change sets 0x2, which reloads the picture, updates the comment and
            // attaches the listener again.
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
            mDirtyFlags = 0;
        }
        java.lang.String imageUrl = null;
        de.valvator.android.recyclerview.ItemClickListener listener = mListener;
        de.valvator.android.data.model.matchday.stream.Image image = mImage;
        long clickDirtyFlags = dirtyFlags & 0x7L;
        // imageUrl stays null unless the image or full-refresh bit is set and the image is
        // non-null.
        if (clickDirtyFlags != 0 && (dirtyFlags & 0x6L) != 0 && image != null) {
            imageUrl = image.getImageUrl();
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Only the URL is supplied, and the four trailing loader arguments are passed as null.
            ImageViewBindingAdapterKt.loadImage(this.imageView, imageUrl, null, null, null, null);
            this.genericCommentBinding.setActivity(image);
        }
        if (clickDirtyFlags != 0) {
            // This runs on any bit, so the listener always gets the current image as its click
            // payload. Example: flags 0x2 run this and the block above, while flags 0x1 run only
            // this.
            ViewBindingAdapterKt.setItemClickListener(this.rootLayout, listener, image);
        }
        // Runs the included comment binding's pending work in the same pass.
        executeBindingsOn(genericCommentBinding);
    }
}
