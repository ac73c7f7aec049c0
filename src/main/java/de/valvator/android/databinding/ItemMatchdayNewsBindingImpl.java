/*
 * Binds a News item in the match day stream. The news title and image URL fill their views, and
 * the whole News goes to the info text adapter and to an included comment binding. The root view
 * gets an interstitial ad and a click listener that carries both the listener and the news. Each
 * setter sets its own dirty bit and requests a rebind, and executeBindings updates only the views
 * whose inputs changed before running the included binding.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMatchdayNewsBindingImpl extends ItemMatchdayNewsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots, and the root includes the generic comment layout into slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_matchday_generic_comment"},
            new int[] {4},
            new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        // The headline and info views are found by id and fill slots 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.valvator.android.R.id.headlineView, 5);
        sViewsWithIds.put(de.valvator.android.R.id.infoView, 6);
    }
    // views
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchdayNewsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayNewsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.valvator.android.views.BvbRotatedTextView) bindings[6]
            , (androidx.emoji.widget.EmojiTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.titleView.setTag(null);
        this.imageView.setTag(null);
        this.mboundView4 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.infoView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set, but the masks 0x5 and 0x7 in executeBindings include it, so
                // a full invalidation redraws every view.
                mDirtyFlags = 0x4L;
        }
        mboundView4.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included comment binding also counts as pending here.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item sets the News and BR.clickListener sets the listener. Any other id returns false
        // without changes, and a value of the wrong type throws ClassCastException at the cast.
        if (BR.item == variableId) {
            setNews((de.valvator.android.data.model.common.News) variable);
        }
        else if (BR.clickListener == variableId) {
            setListener((de.valvator.android.recyclerview.ItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable de.valvator.android.recyclerview.ItemClickListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x2 marks the listener, and only the click listener binding, with mask 0x7,
            // reacts to it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    public void setNews(@Nullable de.valvator.android.data.model.common.News news) {
        this.mNews = news;
        synchronized(this) {
            // Bit 0x1 marks the news, which drives the title, image, info text, comment and click
            // listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock, so a setter called during the pass
            // marks work for the next one.
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.common.News news = mNews;
        java.lang.String newsImageUrl = null;
        de.valvator.android.recyclerview.ItemClickListener listener = mListener;
        java.lang.String newsTitle = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // The News getters run only when the news changed or on a full invalidation, so
            // setting only the listener skips them; a null news leaves the title and URL null.
            if ((dirtyFlags & 0x5L) != 0) {

                if (news != null) {
                    // read news.imageUrl
                    newsImageUrl = news.getImageUrl();
                    // read news.title
                    newsTitle = news.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, newsTitle);
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.loadImage(this.imageView, newsImageUrl, null, null, null, null);
            this.mboundView4.setActivity(news);
            de.valvator.android.bindingadapter.MatchDayBindingAdapterKt.bindTimeText(this.infoView, news);
        }
        // Only invalidateAll sets 0x4, so the interstitial placement is bound on the first pass
        // and on full invalidations.
        if ((dirtyFlags & 0x4L) != 0) {

            de.valvator.android.bindingadapter.AdsBindingAdapterKt.bindInterstitialAd(this.mboundView0, de.valvator.android.advertising.AdPlacement.MATCH_DAY_NEWS_INTERSTITIAL_BANNER);
        }
        // This runs for any dirty bit. Setting only the listener gives flags 0x2, which reattaches
        // the listener with the current news and leaves the title and image untouched.
        if ((dirtyFlags & 0x7L) != 0) {

            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setItemClickListener(this.mboundView0, listener, news);
        }
        // The included binding runs last, so the news passed to it above is applied in the same
        // pass.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): news
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
