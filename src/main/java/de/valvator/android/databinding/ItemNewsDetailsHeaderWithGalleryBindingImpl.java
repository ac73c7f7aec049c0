/*
 * Binds a news text component to a details header that pairs an image gallery with an included ad
 * banner. Setting the item stores it and marks a dirty bit; executeBindings later reads the
 * headline, publish date, kicker, HTML body and image list and pushes them to the views through
 * binding adapters. A bitmask of dirty flags, guarded by the instance lock, is shared by the
 * setters, the banner change callback, invalidateAll and executeBindings, and decides which blocks
 * a pass runs. The banner's placement and scale are set only on a full invalidation, and every
 * pass then flushes the banner's own pending bindings.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import de.valvator.android.bindingadapter.HtmlBindingAdapterKt;
import de.valvator.android.bindingadapter.NewsBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.advertisement.AdPlacement;
import de.valvator.android.data.model.news.Image;
import de.valvator.android.data.model.news.NewsComponent;

import java.util.List;

import me.relex.circleindicator.CircleIndicator2;

import org.threeten.bp.Instant;

public class ItemNewsDetailsHeaderWithGalleryBindingImpl extends ItemNewsDetailsHeaderWithGalleryBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots: 0 is the root layout, 1 to 5 are the tagged views, 6 holds the included
        // banner layout placed inside the root, and 7 and 8 are the gallery list and indicator
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
            new String[] {"inc_news_ad_banner"},
            new int[] {6},
            new int[] {de.valvator.android.R.layout.inc_news_ad_banner});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.newsDetailsImages, 7);
        sViewsWithIds.put(R.id.indicator, 8);
    }
    /**
     * Bits used here are 0x1 for a banner change, 0x2 for a new item and 0x8 for a full
     * invalidation; the constructor's invalidateAll replaces the initial all-ones value with 0x8.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final ImageView headerImage;

    public ItemNewsDetailsHeaderWithGalleryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemNewsDetailsHeaderWithGalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the included banner, the slot that
        // onFieldChange's case 0 handles.
        super(bindingComponent, root, 1
            , (CircleIndicator2) bindings[8]
            , (IncNewsAdBannerBinding) bindings[6]
            , (RecyclerView) bindings[7]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        setContainedBinding(this.adBanner);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.rootLayout.setTag(null);
        this.headerImage = (ImageView) bindings[3];
        this.headerImage.setTag(null);
        this.titleView.setTag(null);
        this.dateView.setTag(null);
        this.bodyView.setTag(null);
        this.sourceView.setTag(null);
        setRootTag(root);
        // Schedules the first full pass, so the banner setup runs even if no item is ever set; a
        // null item then gives the text views null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed: 0x8 alone selects the banner setup and, through the 0xa
                // mask, the item block, so one pass covers everything.
                mDirtyFlags = 0x8L;
        }
        adBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included banner counts as pending here even when this binding's own
        // flags are clear.
        if (adBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout does not use that variable.
        if (BR.item == variableId) {
            setText((NewsComponent.Text) variable);
        }
        else if (BR.wasOpenedByMatchDay == variableId) {
            setAdEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(NewsComponent.Text Text) {
        this.mNewsText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners of this binding, then requestRebind schedules executeBindings instead
        // of running it at once.
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object _innerBinding_0, int localFieldId2) {
        switch (localFieldId) {
            case 0 :
                return onAdBannerChanged((IncNewsAdBannerBinding) _innerBinding_0, localFieldId2);
        }
        return false;
    }
    private boolean onAdBannerChanged(IncNewsAdBannerBinding adBanner, int fieldId) {
        // Only field id 0 sets bit 0x1; with that bit alone, executeBindings skips every guarded
        // block and just flushes the banner.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public void setAdEnabled(Boolean adEnabled) {
        this.mFlag = adEnabled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during the pass sets fresh
            // bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsComponent.Text newsText = this.mNewsText;
        Instant newsTextDate = null;
        String newsTextTitle = null;
        String newsTextText = null;
        String newsTextHtml = null;
        boolean imagesIsEmpty = false;
        List<Image> newsTextImages = null;

        // Mask 0xa is item bit 0x2 or full bit 0x8: after setText 0x2 & 0xa = 0x2 and the item is
        // read; after a banner change alone 0x1 & 0xa = 0 and it is skipped.
        if ((dirtyFlags & 0xaL) != 0) {
                if (newsText != null) {
                    // read newsText.images
                    newsTextImages = newsText.getImages();
                    // read newsText.date
                    newsTextDate = newsText.getPublishedAt();
                    // read newsText.title
                    newsTextTitle = newsText.getHeadline();
                    // read newsText.text
                    newsTextText = newsText.getKicker();
                    // read newsText.html
                    newsTextHtml = newsText.getBody();
                }


                // A null list leaves imagesIsEmpty false, so the header image is not hidden; only
                // an empty list hides it.
                if (newsTextImages != null) {
                    // read newsText.images.isEmpty()
                    imagesIsEmpty = newsTextImages.isEmpty();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                this.adBanner.setAdPlacement(AdPlacement.NEWS_MOBILE_BANNER);
                this.adBanner.setAdScale(6.0f);
        }

        if ((dirtyFlags & 0xaL) != 0) {

            // Values go out by code, not by view name: bodyView gets the kicker, sourceView the
            // HTML body, and the gallery images are bound through the root layout.
            NewsBindingAdapterKt.bindNewsGallery(this.rootLayout, newsTextImages);
            ViewBindingAdapterKt.setGone(this.headerImage, imagesIsEmpty);
            TextViewBindingAdapter.setText(this.titleView, newsTextTitle);
            TextViewBindingAdapterKt.setDate(this.dateView, newsTextDate);
            TextViewBindingAdapter.setText(this.bodyView, newsTextText);
            HtmlBindingAdapterKt.setHtmlText(this.sourceView, newsTextHtml);
        }
        // Runs after the banner setters so the included binding applies the new placement and
        // scale in the same pass.
        ViewDataBinding.executeBindingsOn(this.adBanner);
    }

}
