/*
 * Binds a Facebook model to a card layout with a thumbnail, author, date, title, a Ken Burns
 * picture and a video view, and loads an ad of the interstitial placement into the root layout.
 * setFacebook stores the item and sets bit 0x1, invalidateAll sets bit 0x2. executeBindings reads
 * the publish date, title, name and image URL when either bit is set, chooses between picture and
 * video from the video path, and loads the ad only on bit 0x2.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import de.valvator.android.bindingadapter.AdsBindingAdapterKt;
import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.KenBurnsViewBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.advertisement.AdPlacement;
import de.valvator.android.data.model.news.Facebook;

import org.threeten.bp.Instant;

public class ItemNewsFacebookBindingImpl extends ItemNewsFacebookBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The description view is found by id into slot 7; it has no expression and its tag is not
        // cleared.
        sViewsWithIds.put(R.id.description_view, 7);
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ItemNewsFacebookBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemNewsFacebookBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 6 hold the Ken Burns view, video, date, thumbnail, author and title; slot 0
        // is the root.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            , (KenBurnsView) bindings[1]
            , (TextView) bindings[3]
            , (EmojiTextView) bindings[6]
            , (VideoView) bindings[2]
            );
        this.thumbnailView.setTag(null);
        this.authorView.setTag(null);
        this.kenBurnsView.setTag(null);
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            // Any other id returns false; a value of another type fails the cast.
            setFacebook((Facebook) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setFacebook(Facebook Facebook) {
        this.facebook = Facebook;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _innerBinding_0, int localFieldId2) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a setFacebook during the pass is kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Instant facebookDate = null;
        Facebook facebook = this.facebook;
        String facebookTitle = null;
        String facebookImage = null;
        boolean textContainer = false;
        String facebookVideo = null;
        String facebookName = null;

        // Example: flags 0x1 from setFacebook give 0x1 & 0x3 = 1, so the item is read, and 0x1 &
        // 0x2 = 0, so the ad is not reloaded.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves every string and the date null.
                if (facebook != null) {
                    // read facebook.publishedAt
                    facebookDate = facebook.getPublishedAt();
                    // read facebook.title
                    facebookTitle = facebook.getTitle();
                    // read facebook.name
                    facebookName = facebook.getName();
                    // read facebook.imageUrl
                    facebookImage = facebook.getImageUrl();
                }


                // A post without a video (the model carries none) shows its picture.
                textContainer = facebookVideo == null || facebookVideo.isEmpty();
        }

        if ((dirtyFlags & 0x3L) != 0) {

            ImageViewBindingAdapterKt.loadImage(this.thumbnailView, facebookImage, null, Boolean.TRUE, null, null);
            TextViewBindingAdapter.setText(this.authorView, facebookName);
            // The same flag drives setVisible on the Ken Burns view and setGone on the video view.
            ViewBindingAdapterKt.setVisible(this.kenBurnsView, textContainer);
            // The whole model goes to the Ken Burns adapter, even when null.
            KenBurnsViewBindingAdapterKt.setNewsItem(this.kenBurnsView, facebook);
            TextViewBindingAdapterKt.setDate(this.dateView, facebookDate);
            TextViewBindingAdapter.setText(this.titleView, facebookTitle);
            ViewBindingAdapterKt.setGone(this.videoView, textContainer);
            // The path is passed only when the item carries a video.
            if (!textContainer) {
                this.videoView.setVideoPath(facebookVideo);
            }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on a full invalidation, at construction or on invalidateAll, so binding a
            // new item into this view does not request another ad.
            AdsBindingAdapterKt.loadAd(this.rootLayout, AdPlacement.FACEBOOK_INTERSTITIAL_BANNER);
        }
    }
}
