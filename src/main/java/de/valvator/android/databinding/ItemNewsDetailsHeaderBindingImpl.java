/*
 * Fills a news detail header from a NewsComponent.Text and a click listener, and drives an
 * included ad banner binding. Setters set dirty bits (0x2 for news text, 0x8 for the listener) and
 * request a rebind. The banner is registered as local field 0, so its changes reach onFieldChange.
 * executeBindings takes and clears the flags, reads the text's parts, and sets the banner's
 * placement and scale only on the full-rebind bit 0x10. It binds views per mask and always ends by
 * running the banner's own pending bindings.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.valvator.android.R;
import de.valvator.android.bindingadapter.HtmlBindingAdapterKt;
import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.news.Image;
import de.valvator.android.data.model.news.NewsComponent;
import de.valvator.android.recyclerview.ItemClickListener;

public class ItemNewsDetailsHeaderBindingImpl extends ItemNewsDetailsHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The included banner layout fills slot 7 of the 8-slot array and is attached under slot
        // 0, the root. There are no id-only views, so sViewsWithIds stays null.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"inc_news_ad_banner"},
            new int[] {7},
            new int[] {R.layout.inc_news_ad_banner});
        sViewsWithIds = null;
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * This image view is at slot 4. Its visibility follows whether the image list is empty.
     */
    @NonNull
    private final ImageView mboundView4;

    public ItemNewsDetailsHeaderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemNewsDetailsHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 local field is the included banner, observed as field 0.
        super(bindingComponent, root, 1
            , (IncNewsAdBannerBinding) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Makes this binding the banner's container, so the banner's rebind requests go through
        // this binding.
        setContainedBinding(this.adBanner);
        this.headerImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.dateView.setTag(null);
        this.sourceView.setTag(null);
        this.titleView.setTag(null);
        this.bodyView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                // This binding's own flags are checked under the lock. The banner is checked after
                // the lock is released, and a pending state in either one counts.
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        if (adBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        // The full rebind cascades to the banner, so both redo everything on the next pass.
        adBanner.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the banner, matching the one local field passed to the base
            // constructor.
            case 0 :
                return onChangeAdBanner((IncNewsAdBannerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdBanner(IncNewsAdBannerBinding AdBanner, int fieldId) {
        // Only fieldId 0 is treated as a change. Returning true tells the caller this binding
        // needs a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // item maps to setNewsText and wasOpenedByMatchDay maps to setFlag. Any other id returns
        // false.
        if (BR.item == variableId) {
            setNewsText((NewsComponent.Text) variable);
        }
        else if (BR.wasOpenedByMatchDay == variableId) {
            setFlag((Boolean) variable);
        }
        else if (BR.clickListener == variableId) {
            setListener((ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x8 is only in mask 0x1a, so a new listener re-attaches the image click without
            // rebinding the texts or the image.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setNewsText(@Nullable NewsComponent.Text NewsText) {
        this.mNewsText = NewsText;
        synchronized(this) {
            // Bit 0x2 is in masks 0x1a and 0x12, so new text refreshes both the click listener and
            // the displayed content.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setFlag(@Nullable Boolean Flag) {
        this.mFlag = Flag;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the same lock means a setter that runs mid-pass raises a
            // bit for the next pass.
            mDirtyFlags = 0;
        }
        NewsComponent.Text newsText = this.mNewsText;
        ItemClickListener listener = this.mListener;
        java.lang.String newsTextFormattedDate = null;
        boolean newsTextImagesEmpty = false;
        java.lang.String newsTextTitle = null;
        org.threeten.bp.Instant newsTextPublished = null;
        java.lang.String newsTextContent = null;
        java.lang.String newsTextImagesGet0Url = null;
        Image newsTextImagesGet0 = null;
        java.util.List<de.valvator.android.data.model.news.Image> newsTextImages = null;

        // Mask 0x1a covers news text, listener and full rebind, so the values are re-read even
        // when only the listener changed.
        if ((dirtyFlags & 0x1aL) != 0) {



                // A null text leaves every value null or false, which clears the views and gives a
                // null image url.
                if (newsText != null) {
                    // read newsText.formattedDate
                    newsTextFormattedDate = newsText.getKicker();
                    // read newsText.title
                    newsTextTitle = newsText.getHeadline();
                    // read newsText.images
                    newsTextImages = newsText.getImages();
                    // read newsText.content
                    newsTextContent = newsText.getBody();
                    // read newsText.published
                    newsTextPublished = newsText.getPublishedAt();
                }


                // Example: an empty image list gives a null first image, a null url and empty set
                // to true. A null list leaves empty false, so setVisible below receives false.
                if (newsTextImages != null) {
                    // read newsText.images.get(0), null when the list is empty
                    newsTextImagesGet0 = getFromList(newsTextImages, 0);
                    // read newsText.images.empty
                    newsTextImagesEmpty = newsTextImages.isEmpty();
                }


                if (newsTextImagesGet0 != null) {
                    // read newsText.images.get(0).url
                    newsTextImagesGet0Url = newsTextImagesGet0.getContentUrl();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // This runs only on a full rebind, so the banner keeps its placement and its 6.0 scale
            // when the news text changes.
            this.adBanner.setAdPlacement(de.valvator.android.data.model.advertisement.AdPlacement.NEWS_MOBILE_BANNER);
            this.adBanner.setAdScale(6.0f);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The current newsText is passed with the listener, so the click handler is bound to
            // the item shown now.
            ViewBindingAdapterKt.setItemClickListener(this.headerImage, listener, newsText);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // With no images the url is null. The four trailing arguments are fixed at null.
            ImageViewBindingAdapterKt.loadImage(this.headerImage, newsTextImagesGet0Url, null, null, null, null);
            ViewBindingAdapterKt.setVisible(this.mboundView4, newsTextImagesEmpty);
            // dateView receives the kicker string, and sourceView receives the publish time
            // through setDate.
            TextViewBindingAdapter.setText(this.dateView, newsTextFormattedDate);
            TextViewBindingAdapterKt.setDate(this.sourceView, newsTextPublished);
            TextViewBindingAdapter.setText(this.titleView, newsTextTitle);
            // The body goes through setHtmlText rather than plain setText.
            HtmlBindingAdapterKt.setHtmlText(this.bodyView, newsTextContent);
        }
        // This runs unconditionally, so the banner's pending bindings execute in the same pass
        // even when none of this binding's bits are set.
        executeBindingsOn(adBanner);
    }
    // dirty flags: 0x1 adBanner, 0x2 newsText, 0x8 listener, 0x10 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
