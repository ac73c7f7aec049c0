/*
 * Fills the video news item views from a Video model and a click listener. The two setters store
 * their value, set a bit in mDirtyFlags, notify observers and request a rebind. executeBindings
 * then takes and clears the bits under the lock and runs only the adapters whose inputs changed.
 * The thumbnail, date and title follow the video, and the root layout gets an ad on a full refresh
 * and a click listener carrying the video.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import de.valvator.android.R;
import de.valvator.android.bindingadapter.AdsBindingAdapterKt;
import de.valvator.android.bindingadapter.KenBurnsViewBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.advertisement.AdPlacement;
import de.valvator.android.data.model.news.Video;
import de.valvator.android.recyclerview.ItemClickListener;

import org.threeten.bp.Instant;

public class ItemNewsVideoBindingImpl extends ItemNewsVideoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 4);
    }
    private final ConstraintLayout rootLayout;

    public ItemNewsVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are five slots: 0 root, 1 thumbnail, 2 date, 3 title, and 4 the id-mapped content
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemNewsVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (KenBurnsView) bindings[1]
            , (TextView) bindings[2]
            , (EmojiTextView) bindings[3]
            );
        this.thumbnailView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits with the full-refresh bit 0x4, which the 0x5, 0x4 and
                // 0x7 checks all include.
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
        // Only the item and click-listener ids are handled; any other id returns false.
        if (BR.item == variableId) {
            setVideo((de.valvator.android.data.model.news.Video) variable);
        }
        else if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is only in the 0x7 mask, so a new listener does not rebind the thumbnail,
            // date or title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setVideo(Video Video) {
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
        // Bits are read and cleared in one locked step. A setter running during this pass sets its
        // bit again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // video
        Video video = mVideo;
        // listener
        ItemClickListener listener = mListener;
        // video.title
        java.lang.String videoTitle = null;
        // video.createdAt
        Instant videoCreatedAt = null;

        // The two masks together reduce to 0x5, meaning video or full refresh. A null video leaves
        // title and date null, and those nulls are still written to the views.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x5L) != 0 && video != null) {
            videoTitle = video.getTitle();
            videoCreatedAt = video.getPublishedAt();
        }
        if ((dirtyFlags & 0x5L) != 0) {
            KenBurnsViewBindingAdapterKt.setNewsItem(this.thumbnailView, video);
            TextViewBindingAdapterKt.setDate(this.dateView, videoCreatedAt);
            TextViewBindingAdapter.setText(this.titleView, videoTitle);
        }
        // Only a full refresh loads the ad, so later video or listener changes leave it alone.
        if ((dirtyFlags & 0x4L) != 0) {
            AdsBindingAdapterKt.loadAd(this.rootLayout, AdPlacement.VIDEO_INTERSTITIAL_BANNER);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // 0x7 covers every bit, so any change re-attaches the click listener with the current
            // video.
            ViewBindingAdapterKt.setItemClickListener(this.rootLayout, listener, video);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): video
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
