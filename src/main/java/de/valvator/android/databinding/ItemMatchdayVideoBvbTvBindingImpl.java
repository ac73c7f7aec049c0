/*
 * Binds a video row. The constructor maps an 8-slot view array, with the included comment layout
 * at slot 5 and two views found by id, then requests the first bind. The setters mark 0x1 for the
 * video or 0x2 for the listener. executeBindings sets the title, thumbnail, duration and comment
 * from the video, binds the interstitial ad on the container only on a full refresh (0x4), and
 * reattaches the click listener whenever any bit is set.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMatchdayVideoBvbTvBindingImpl extends ItemMatchdayVideoBvbTvBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 8 slots: slots 0 to 5 hold bound views and the include, and slots 6 and 7 hold the
        // id-only views listed below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_matchday_generic_comment"},
            new int[] {5},
            new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        // image_play and image_thumbnail_backdrop have no binding expression, so they are placed
        // by id into slots 6 and 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.valvator.android.R.id.image_play, 6);
        sViewsWithIds.put(R.id.image_thumbnail_backdrop, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView5;

    public ItemMatchdayVideoBvbTvBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayVideoBvbTvBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must follow the parent constructor's parameter order. For example, slot 1 becomes
        // containerLayout, the view that carries the ad and click bindings.
        super(bindingComponent, root, 0
            , (androidx.emoji.widget.EmojiTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (de.valvator.android.views.BvbRotatedTextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.containerLayout.setTag(null);
        this.imageThumbnail.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.textDuration.setTag(null);
        this.textTitle.setTag(null);
        setRootTag(root);
        // Called last, so every field and the included binding exist before the first bind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reaches every block of executeBindings, including the one-time ad
                // binding.
                mDirtyFlags = 0x4L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included comment binding counts as pending for this row too.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false and leave both variables unchanged.
        boolean variableSet = true;
        // variable ids: 14 is the video, 4 the listener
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
            // Only the click listener step tests a mask that contains 0x2.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setVideo(@Nullable de.valvator.android.data.model.matchday.stream.Video Video) {
        this.mVideo = Video;
        synchronized(this) {
            // 0x1 rebinds the title, thumbnail, duration, comment and click item.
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
            // The flags are copied and cleared under the lock, so a change made during this pass
            // is kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchday.stream.Video video = mVideo;
        de.valvator.android.recyclerview.ItemClickListener listener = mListener;
        java.lang.String videoThumbnailUrl = null;
        java.lang.String videoTitle = null;

        // Title and thumbnail URL are read only for bit 0x1 or 0x4. A null video leaves both null.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x5L) != 0) {



                if (video != null) {
                    videoTitle = video.getTitle();
                    videoThumbnailUrl = video.getPreviewImageUrl();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.loadThumbnailImage(this.imageThumbnail, videoThumbnailUrl);
            this.mboundView5.setActivity(video);
            // bindTimeText receives the whole video rather than a prepared string.
            de.valvator.android.bindingadapter.MatchDayBindingAdapterKt.bindTimeText(this.textDuration, video);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textTitle, videoTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Needs neither variable, so it runs only after invalidateAll, once per full refresh.
            de.valvator.android.bindingadapter.AdsBindingAdapterKt.bindInterstitialAd(this.containerLayout, de.valvator.android.advertising.AdPlacement.MATCH_DAY_VIDEO_INTERSTITIAL_BANNER);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit, so the handler always pairs the current listener with the
            // current video.
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setItemClickListener(this.containerLayout, mListener, video);
        }
        // Runs any pending bindings of the included comment layout after this row's own views.
        androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
