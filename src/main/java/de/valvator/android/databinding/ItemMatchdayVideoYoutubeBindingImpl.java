/*
 * Binds a Video and an ItemClickListener onto a list item with a title, a thumbnail image, a
 * duration label, an ad container and an included comment layout. Each setter stores its value,
 * sets one bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the object lock, then updates only the views whose inputs changed. The included
 * comment binding receives the same Video. It is invalidated, checked for pending work and
 * executed together with this binding.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMatchdayVideoYoutubeBindingImpl extends ItemMatchdayVideoYoutubeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Eight slots for mapBindings. Slot 0, the root, holds the included comment layout, whose
        // binding lands in slot 5 of the bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_matchday_generic_comment"},
            new int[] {5},
            new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        // These views are found by id rather than by a binding tag: the thumbnail icon goes to
        // slot 6 and the thumbnail image to slot 7, matching the casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.valvator.android.R.id.thumbnail_icon, 6);
        sViewsWithIds.put(de.valvator.android.R.id.thumbnail_image, 7);
    }
    // views
    @Nullable
    private final ItemMatchdayGenericCommentBinding genericCommentBinding;
    @NonNull
    private final android.widget.LinearLayout containerLayout2;

    public ItemMatchdayVideoYoutubeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills the 8-slot array that the private
        // constructor then casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayVideoYoutubeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (de.valvator.android.views.BvbRotatedTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.textTitle.setTag(null);
        this.imageThumbnail.setTag(null);
        this.genericCommentBinding = (ItemMatchdayGenericCommentBinding) bindings[5];
        // Registers the included comment binding as a child of this one.
        setContainedBinding(this.genericCommentBinding);
        this.containerLayout2 = (android.widget.LinearLayout) bindings[0];
        this.containerLayout2.setTag(null);
        this.containerLayout.setTag(null);
        this.textDuration.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view, including the ad
        // placement that only the invalidate-all bit triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs the invalidate-all bit. It is contained in every mask
                // executeBindings tests (0x5, 0x4, 0x7), so every block runs.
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
        // Pending work in the included comment layout also counts, because executeBindings runs
        // that binding at its end.
        if (genericCommentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids other than item and clickListener leave the binding unchanged and return false.
        if (BR.item == variableId) {
            setVideo((de.valvator.android.data.model.matchday.stream.Video) variable);
        }
        else if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable de.valvator.android.recyclerview.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setVideo(@Nullable de.valvator.android.data.model.matchday.stream.Video Video) {
        this.mVideo = Video;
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
        synchronized(this) {
            // Copying and clearing the flags under the lock means a setter that runs during the
            // view updates sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String androidxDataBindingViewDataBindingSafeUnboxVideoTitle = null;
        de.valvator.android.data.model.matchday.stream.Video video = mVideo;
        java.lang.String androidxDataBindingViewDataBindingSafeUnboxVideoImageUrl = null;
        de.valvator.android.recyclerview.ItemClickListener listener = mListener;

        if (((dirtyFlags & 0x7L) != 0)) {


            // Example: after setVideo alone dirtyFlags is 0x1, and 0x1 & 0x5 is nonzero, so title
            // and image url are read. A null video leaves both null, which clears the title and
            // passes null to the image adapter.
            if (((dirtyFlags & 0x5L) != 0)) {

                    if (video != null) {
                        // read video.title
                        androidxDataBindingViewDataBindingSafeUnboxVideoTitle = video.getTitle();
                        // read video.imageUrl
                        androidxDataBindingViewDataBindingSafeUnboxVideoImageUrl = video.getImageUrl();
                    }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, androidxDataBindingViewDataBindingSafeUnboxVideoTitle);
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(this.imageThumbnail, androidxDataBindingViewDataBindingSafeUnboxVideoImageUrl);
            this.genericCommentBinding.setActivity(video);
            de.valvator.android.bindingadapter.MatchDayBindingAdapterKt.bindDuration(this.textDuration, video);
        }
        // Only invalidateAll sets 0x4, so the ad placement is bound on the first pass or after a
        // full invalidation, never on a plain video or listener change.
        if ((dirtyFlags & 0x4L) != 0) {

            de.valvator.android.bindingadapter.AdsBindingAdapterKt.bindAdPlacement(this.containerLayout, de.valvator.android.advertising.AdPlacement.MATCH_DAY_VIDEO_INTERSTITIAL_BANNER);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The click handler is built from both the listener and the video, so either change
            // rebinds it. For example, setListener alone (0x2) re-registers it with the current
            // video.
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setItemClickListener(this.containerLayout, listener, video);
        }
        // Runs the included comment binding's pending work now, after its activity was set above.
        executeBindingsOn(genericCommentBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): listener
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
