/*
 * Fills the Instagram news item views from an Instagram model and a click listener. The item and
 * listener setters store the value, set a bit in mDirtyFlags, notify observers and request a
 * rebind. executeBindings then takes and clears the bits under the lock and runs only the adapters
 * whose inputs changed. Avatar image, name, handle, thumbnail, video badge, date and title all
 * follow the item. The root layout gets an ad on a full refresh and a click listener carrying the
 * item.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;

import com.flaviofaria.kenburnsview.KenBurnsView;

import de.valvator.android.R;
import de.valvator.android.bindingadapter.AdsBindingAdapterKt;
import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.KenBurnsViewBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.advertisement.AdPlacement;
import de.valvator.android.data.model.news.Instagram;
import de.valvator.android.recyclerview.ItemClickListener;

import org.threeten.bp.Instant;

public class ItemNewsInstagramBindingImpl extends ItemNewsInstagramBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists views that have an id but no binding expression; the content layout is looked up into
     * slot 8 of the bindings array.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 8);
    }
    private final ConstraintLayout rootLayout;
    private final ImageView badgeView;

    public ItemNewsInstagramBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are nine slots: 0 root, 1 thumbnail, 2 date, 3 avatar image, 4 name, 5 handle, 6
        // title, 7 badge, and 8 the id-mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemNewsInstagramBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            , (KenBurnsView) bindings[1]
            , (TextView) bindings[2]
            , (EmojiTextView) bindings[6]
            );
        this.imageView.setTag(null);
        this.nameView.setTag(null);
        this.handleView.setTag(null);
        this.thumbnailView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeView = (ImageView) bindings[7];
        // The badge has no public field, so it is held privately here; like the other bound views,
        // its lookup tag is cleared once it is captured.
        this.badgeView.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the pending bits with the full-refresh bit 0x8. That bit passes
                // the 0x9, 0x8 and 0xd checks, so every view is bound.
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
        // BR.item feeds setInstagram, BR.isPlaybackEnabled feeds setFlagged and BR.clickListener
        // feeds setListener. Any other id returns false, so the caller can tell that this layout
        // lacks that variable.
        if (BR.item == variableId) {
            setInstagram((de.valvator.android.data.model.news.Instagram) variable);
        }
        else if (BR.isPlaybackEnabled == variableId) {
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
            // Bit 0x4 is part only of the 0xd mask, so a new listener re-attaches the click
            // handler without rereading or rebinding the item's text and images.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setFlagged(java.lang.Boolean Flagged) {
        this.mFlagged = Flagged;
    }
    public void setInstagram(Instagram Instagram) {
        this.mInstagram = Instagram;
        synchronized(this) {
            // Bit 0x1 is in both the 0x9 and 0xd masks, so a new item refreshes all item-derived
            // views and the click listener.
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
        // instagram
        Instagram instagram = mInstagram;
        // listener
        ItemClickListener listener = mListener;
        // instagram.badge
        boolean instagramBadge = false;
        // instagram.name
        java.lang.String instagramName = null;
        // instagram.imageUrl
        java.lang.String instagramImageUrl = null;
        // instagram.title
        java.lang.String instagramTitle = null;
        // instagram.createdAt
        Instant instagramCreatedAt = null;
        // "@" + instagram.handle
        java.lang.String instagramHandleWithAt = null;

        // Both masks hold whenever 0x1 or 0x8 is set, so in effect this tests 0x9. After
        // setListener alone, 0x4 & 0x9 is 0 and these values stay unread.
        if ((dirtyFlags & 0xdL) != 0 && (dirtyFlags & 0x9L) != 0) {
            // instagram.handle
            java.lang.String instagramHandle = null;
            // A null item leaves the name, URL, title and date null and the badge flag false.
            // Those defaults are still pushed into the views below.
            if (instagram != null) {
                instagramBadge = instagram.isVideo();
                instagramHandle = instagram.getName();
                instagramName = instagram.getName();
                instagramImageUrl = instagram.getImageUrl();
                instagramTitle = instagram.getTitle();
                instagramCreatedAt = instagram.getPublishedAt();
            }
            // The handle text is built from getName with an "@" prefix, so the name "abc" is shown
            // as both "abc" and "@abc".
            instagramHandleWithAt = ("@" + instagramHandle);
        }
        // On an item change or a full refresh, every item-derived value, nulls included, is
        // written to its view, so stale content from a recycled item is overwritten.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageViewBindingAdapterKt.loadImage(this.imageView, instagramImageUrl, null, Boolean.TRUE, null, null);
            TextViewBindingAdapter.setText(this.nameView, instagramName);
            TextViewBindingAdapter.setText(this.handleView, instagramHandleWithAt);
            KenBurnsViewBindingAdapterKt.setNewsItem(this.thumbnailView, instagram);
            ViewBindingAdapterKt.setVisible(this.badgeView, instagramBadge);
            TextViewBindingAdapterKt.setDate(this.dateView, instagramCreatedAt);
            TextViewBindingAdapter.setText(this.titleView, instagramTitle);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Only a full refresh (0x8) loads the ad. The constructor's pass therefore loads it,
            // and later item or listener changes do not reload it unless invalidateAll runs again.
            AdsBindingAdapterKt.loadAd(this.rootLayout, AdPlacement.INSTAGRAM_INTERSTITIAL_BANNER);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // 0xd is item, listener or full refresh. Any of these re-attaches the click listener
            // with the current item, which may be null.
            ViewBindingAdapterKt.setItemClickListener(this.rootLayout, listener, instagram);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): instagram
        flag 1 (0x2L): flagged
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
