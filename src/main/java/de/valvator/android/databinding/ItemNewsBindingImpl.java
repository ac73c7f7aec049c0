/*
 * Fills a news list row from a News item and a click listener, and loads an ad into the row's root
 * layout on full rebinds. setNews and setListener set their own dirty bits, 0x1 and 0x4, and
 * request a rebind. executeBindings takes and clears the flags. It rebinds photo, date and title
 * for bit 0x1 or the full-rebind bit 0x8, and loads the NEWS_INTERSTITIAL_BANNER ad only for bit
 * 0x8. It re-attaches the click listener with the current news whenever any of the three bits is
 * set.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import de.valvator.android.R;
import de.valvator.android.bindingadapter.AdsBindingAdapterKt;
import de.valvator.android.bindingadapter.KenBurnsViewBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.common.News;
import de.valvator.android.recyclerview.ItemClickListener;

public class ItemNewsBindingImpl extends ItemNewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.label, 4);
        sViewsWithIds.put(R.id.guideline, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the number of slots mapBindings fills for the root, the tagged views and the
        // id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.flaviofaria.kenburnsview.KenBurnsView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        this.photo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dateView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // The first pass loads the ad and binds a null news, so the title and date are null.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is in every mask used in executeBindings, so a full rebind redoes all
                // steps, including the ad load.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // itemPosition is accepted and stored, but none of the masks reads a bit for it.
        if (BR.item == variableId) {
            setNews((News) variable);
        }
        else if (BR.itemPosition == variableId) {
            setPosition((Integer) variable);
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
            // Bit 0x4 is only in mask 0xd, so a new listener re-attaches click handling without
            // reloading the photo, date or title.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setNews(@Nullable News News) {
        this.mNews = News;
        synchronized(this) {
            // Bit 0x1 is in masks 0x9 and 0xd, so a new news item refreshes the content and
            // re-attaches the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }
    public void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Zeroing the flags inside the same lock means a setter that runs during this pass
            // raises a bit for the next pass.
            mDirtyFlags = 0;
        }
        News news = mNews;
        de.valvator.android.recyclerview.ItemClickListener listener = mListener;
        java.lang.String newsTitle = null;
        org.threeten.bp.Instant newsPublished = null;

        // Example: a listener-only change (0x4) still reads title and date here, but the 0x9 block
        // below is skipped, so only the click listener is rebound.
        if ((dirtyFlags & 0xdL) != 0) {



                // A null news leaves the title and publish time null, and those nulls are passed
                // on to the views.
                if (news != null) {
                    // read news.title
                    newsTitle = news.getTitle();
                    // read news.published
                    newsPublished = news.getPublishedAt();
                }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            // The photo adapter receives the whole News object rather than a single field.
            KenBurnsViewBindingAdapterKt.setNewsItem(this.photo, news);
            TextViewBindingAdapterKt.setDate(this.dateView, newsPublished);
            TextViewBindingAdapter.setText(this.titleView, newsTitle);
        }
        // This runs only on a full rebind, which is the first pass and each invalidateAll.
        // Changing the news does not reload the ad.
        if ((dirtyFlags & 0x8L) != 0) {

            AdsBindingAdapterKt.loadAd(this.mboundView0, de.valvator.android.data.model.advertisement.AdPlacement.NEWS_INTERSTITIAL_BANNER);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Both the listener and the current news are passed together, so a change to either
            // one rebinds the click handling.
            ViewBindingAdapterKt.setItemClickListener(this.mboundView0, listener, news);
        }
    }
    // dirty flags: 0x1 news, 0x4 listener, 0x8 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
