/*
 * Shows a highlights video entry: a preview image, a clickable ConstraintLayout that reports
 * clicks together with the video, and an included generic-comment layout. setListener and setVideo
 * record dirty bits and request a rebind. executeBindings loads the preview only when the video or
 * everything is dirty, and attaches the click listener again on any change. Each pass ends by
 * running the included comment binding.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;

public class ItemMatchdayHighlightsVideoBindingImpl extends ItemMatchdayHighlightsVideoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots: 0 is the outer LinearLayout, 1 the ConstraintLayout, 2 the preview image, 3
        // the comment include, and 4 to 7 are views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, new String[] {"item_matchday_generic_comment"}, new int[] {3}, new int[] {R.layout.item_matchday_generic_comment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.arrow_image, 4);
        sViewsWithIds.put(R.id.date_text, 5);
        sViewsWithIds.put(R.id.comment_text_3, 6);
        sViewsWithIds.put(R.id.share_image, 7);
    }
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding genericCommentBinding;
    @NonNull
    private final android.widget.LinearLayout rootLayout2;
    // 0x1: listener, 0x2: video, 0x4: everything
    private long mDirtyFlags = -1L;

    public ItemMatchdayHighlightsVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayHighlightsVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.imageView.setTag(null);
        this.genericCommentBinding = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[3];
        setContainedBinding(this.genericCommentBinding);
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts at -1L, and invalidateAll replaces it with 0x4, so the first pass
        // loads the image and sets the listener.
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
        // BR.clickListener maps to the listener and BR.item to the video, and other ids return
        // false.
        if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else if (BR.item == variableId) {
            setVideo((de.valvator.android.data.model.matchday.stream.HighlightsVideo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable de.valvator.android.recyclerview.ItemClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // With bit 0x1 only the click listener is attached again, and the image is not
            // reloaded.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setVideo(@Nullable de.valvator.android.data.model.matchday.stream.HighlightsVideo Video) {
        this.mVideo = Video;
        synchronized(this) {
            // Bit 0x2 rebinds the image, the comment and the click listener.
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
        // The flags are copied and cleared under the lock, so setter calls during this pass are
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.recyclerview.ItemClickListener listener = mListener;
        de.valvator.android.data.model.matchday.stream.HighlightsVideo video = mVideo;
        java.lang.String videoPreviewImageUrl = null;
        long clickDirtyFlags = dirtyFlags & 0x7L;
        // The URL is read only when the video or full-refresh bit is set and the video is
        // non-null. Example: flags 0x1 leave it null, but then the 0x6 block below is skipped, so
        // that null is never used.
        if (clickDirtyFlags != 0 && (dirtyFlags & 0x6L) != 0 && video != null) {
            videoPreviewImageUrl = video.getPreviewImageUrl();
        }
        // A null video passes a null URL to the loader and null to the comment binding.
        if ((dirtyFlags & 0x6L) != 0) {
            ImageViewBindingAdapterKt.loadPreviewImage(this.imageView, videoPreviewImageUrl);
            this.genericCommentBinding.setActivity(video);
        }
        // Any dirty bit attaches the listener again with the current video, because the click
        // callback receives both together.
        if (clickDirtyFlags != 0) {
            ViewBindingAdapterKt.setItemClickListener(this.rootLayout, listener, video);
        }
        // The included comment binding runs its pending bindings in this same pass.
        executeBindingsOn(genericCommentBinding);
    }
}
