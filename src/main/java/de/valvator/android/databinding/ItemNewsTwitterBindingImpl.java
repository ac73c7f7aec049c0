/*
 * Fills the Twitter news item views from a Twitter model, a flagged Boolean and a click listener,
 * and drives a VideoView from the item's video URL. Each setter stores its value, sets its own bit
 * in mDirtyFlags, notifies observers and requests a rebind. executeBindings swaps the bits out
 * under the lock and runs only the adapters whose inputs changed. The flagged value reaches only
 * bindVideoPlayback, so toggling it re-runs playback binding without touching text or images.
 * Whether the video URL is empty chooses between the thumbnail and the video view.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;

import com.flaviofaria.kenburnsview.KenBurnsView;
import com.google.android.material.imageview.ShapeableImageView;

import de.valvator.android.R;
import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.KenBurnsViewBindingAdapterKt;
import de.valvator.android.bindingadapter.NewsBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.news.Twitter;
import de.valvator.android.recyclerview.ItemClickListener;

import org.threeten.bp.Instant;

public class ItemNewsTwitterBindingImpl extends ItemNewsTwitterBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 8);
    }
    private final ConstraintLayout rootLayout;

    public ItemNewsTwitterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are nine slots: 0 root, 1 thumbnail, 2 video, 3 date, 4 avatar, 5 name, 6 handle,
        // 7 title, and 8 the id-mapped content layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemNewsTwitterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ShapeableImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (KenBurnsView) bindings[1]
            , (TextView) bindings[3]
            , (EmojiTextView) bindings[7]
            , (VideoView) bindings[2]
            );
        this.imageView.setTag(null);
        this.nameView.setTag(null);
        this.handleView.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        this.videoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits with the full-refresh bit 0x8, which every mask below
                // contains, so the first pass binds all views.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setTwitter((de.valvator.android.data.model.news.Twitter) variable);
        }
        else if (BR.isPlaybackEnabled == variableId) {
            // The playback-enabled layout variable is what feeds the flagged value.
            setFlagged((java.lang.Boolean) variable);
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
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setFlagged(java.lang.Boolean Flagged) {
        this.mFlagged = Flagged;
        synchronized(this) {
            // Bit 0x2 appears only in 0xb and 0xf, so a flag change reaches only the video
            // playback binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isPlaybackEnabled);
        super.requestRebind();
    }
    public void setTwitter(Twitter Twitter) {
        this.mTwitter = Twitter;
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // twitter
        Twitter twitter = mTwitter;
        // flagged
        java.lang.Boolean flagged = mFlagged;
        // listener
        ItemClickListener listener = mListener;
        // "@" + twitter.handle
        java.lang.String twitterHandleWithAt = null;
        // twitter.name
        java.lang.String twitterName = null;
        // twitter.imageUrl
        java.lang.String twitterImageUrl = null;
        // twitter.title
        java.lang.String twitterTitle = null;
        // twitter.videoUrl
        java.lang.String twitterVideoUrl = null;
        // twitter.videoUrl.empty
        boolean twitterVideoUrlEmpty = false;
        // twitter.createdAt
        Instant twitterCreatedAt = null;

        // 0xf is any bit; the nested checks narrow down which values must actually be read.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0x9 means item or full refresh. Name, avatar URL, title and date are read, and the
            // handle is built from getName with an "@" prefix, so "abc" gives "@abc".
            if ((dirtyFlags & 0x9L) != 0) {
                // twitter.handle
                java.lang.String twitterHandle = null;
                if (twitter != null) {
                    twitterHandle = twitter.getName();
                    twitterName = twitter.getName();
                    twitterImageUrl = twitter.getImageUrl();
                    twitterTitle = twitter.getTitle();
                    twitterCreatedAt = twitter.getPublishedAt();
                }
                twitterHandleWithAt = ("@" + twitterHandle);
            }
            // 0xb means item, flag or full refresh, and the video URL is needed whenever playback
            // must be re-bound. After a flag change alone (0x2), the URL is re-read here.
            if ((dirtyFlags & 0xbL) != 0) {
                if (twitter != null) {
                    twitterVideoUrl = twitter.getVideoUrl();
                }
                // Emptiness is used only by the 0x9 block below, so it is skipped after a flag
                // change alone. A null URL leaves it false, the same as a non-empty one.
                if ((dirtyFlags & 0x9L) != 0 && twitterVideoUrl != null) {
                    twitterVideoUrlEmpty = twitterVideoUrl.isEmpty();
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.imageView, twitterImageUrl, null, null, null, null);
            TextViewBindingAdapter.setText(this.nameView, twitterName);
            TextViewBindingAdapter.setText(this.handleView, twitterHandleWithAt);
            // One emptiness flag drives both views. An empty URL "" passes true to setVisible on
            // the thumbnail and to setGone on the video, while a null or non-empty URL passes
            // false to both.
            ViewBindingAdapterKt.setVisible(this.thumbnailView, twitterVideoUrlEmpty);
            KenBurnsViewBindingAdapterKt.setNewsItem(this.thumbnailView, twitter);
            TextViewBindingAdapterKt.setDate(this.dateView, twitterCreatedAt);
            TextViewBindingAdapter.setText(this.titleView, twitterTitle);
            ViewBindingAdapterKt.setGone(this.videoView, twitterVideoUrlEmpty);
        }
        // 0xd means item, listener or full refresh; the click listener is re-attached with the
        // current item.
        if ((dirtyFlags & 0xdL) != 0) {
            ViewBindingAdapterKt.setItemClickListener(this.rootLayout, listener, twitter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // After a flag change alone, playback is re-bound with the freshly read URL and the
            // new flag value.
            NewsBindingAdapterKt.bindVideoPlayback(this.videoView, twitterVideoUrl, flagged);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): twitter
        flag 1 (0x2L): flagged
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
