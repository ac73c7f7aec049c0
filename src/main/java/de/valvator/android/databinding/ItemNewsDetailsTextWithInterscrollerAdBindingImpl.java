/*
 * Binds a news text component's HTML body to a text view and sets up an included ad banner with
 * the interscroller placement. Dirty bits are 0x1 for a banner change, 0x2 for a new item and 0x4
 * for a full invalidation; executeBindings snapshots and clears them under the lock, renders the
 * body on 0x2 or 0x4, sets the banner's placement and scale only on 0x4, and flushes the banner's
 * pending bindings last on every pass.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.bindingadapter.HtmlBindingAdapterKt;
import de.valvator.android.data.model.advertisement.AdPlacement;
import de.valvator.android.data.model.news.NewsComponent;

public class ItemNewsDetailsTextWithInterscrollerAdBindingImpl extends ItemNewsDetailsTextWithInterscrollerAdBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots: root at 0, body text at 1, and the included banner layout at 2, placed
        // inside the root.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"inc_news_ad_banner"},
            new int[] {2},
            new int[] {de.valvator.android.R.layout.inc_news_ad_banner});
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public ItemNewsDetailsTextWithInterscrollerAdBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemNewsDetailsTextWithInterscrollerAdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (IncNewsAdBannerBinding) bindings[2]
            , (TextView) bindings[1]
            );
        setContainedBinding(this.adBanner);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bodyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is covered by both masks used in executeBindings, so it triggers body
                // rendering and banner setup.
                mDirtyFlags = 0x4L;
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
        // The included banner's pending work keeps this binding pending too.
        if (adBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setText((NewsComponent.Text) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setText(NewsComponent.Text Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
        // Only field id 0 marks 0x1; that bit alone runs no guarded block, just the final banner
        // flush.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NewsComponent.Text text = this.text;
        String textHtml = null;

        // 0x6 covers item and full bits; flags 0x1 from a banner change give 0x1 & 0x6 = 0, so the
        // body is not re-rendered.
        if ((dirtyFlags & 0x6L) != 0) {
                if (text != null) {
                    // read text.html
                    textHtml = text.getBody();
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

                this.adBanner.setAdPlacement(AdPlacement.NEWS_DETAILS_INTERSCROLLER_BANNER);
                // Set only on full invalidation, before the flush below so the banner sees them in
                // the same pass.
                this.adBanner.setAdScale(1.2f);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            HtmlBindingAdapterKt.setHtmlText(this.bodyText, textHtml);
        }
        ViewDataBinding.executeBindingsOn(this.adBanner);
    }

}
