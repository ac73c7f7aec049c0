/*
 * Loads an ad into the row's ComposeView, using the ad placement of a NewsFullScreenAdCard.
 * setCard stores the card, sets dirty bit 0x1, and requests a rebind. executeBindings takes and
 * clears the flags. If that bit or the full-rebind bit 0x2 is set, it reads the card's placement
 * and passes it to loadConvenientAd. The caption view is only stored in a field and is never
 * written here.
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

import de.valvator.android.R;
import de.valvator.android.bindingadapter.AdsBindingAdapterKt;
import de.valvator.android.screens.news.NewsFullScreenAdCard;

public class ItemNewsAdBannerBindingImpl extends ItemNewsAdBannerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * caption is the only id-only view. It sits at slot 2 of the 3-slot array that mapBindings
     * fills.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.caption, 2);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemNewsAdBannerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots are needed: the root at 0, adView at 1, and caption at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemNewsAdBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.adView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The first pass runs with no card, so loadConvenientAd receives a null placement.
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
                // Bit 0x2 falls inside mask 0x3, so a full rebind reloads the ad.
                mDirtyFlags = 0x2L;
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
        // The item variable maps to setCard, which stores into mAdCard.
        if (BR.item == variableId) {
            setCard((NewsFullScreenAdCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCard(@Nullable NewsFullScreenAdCard Card) {
        this.mAdCard = Card;
        synchronized(this) {
            // Any card change, including setting the same card again or setting null, sets bit 0x1
            // and causes the ad to load again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.screens.news.NewsFullScreenAdCard card = mAdCard;
        de.valvator.android.data.model.advertisement.AdPlacement cardAdPlacement = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null card leaves the placement null, and that null is still passed to
                // loadConvenientAd below.
                if (card != null) {
                    // read card.adPlacement
                    cardAdPlacement = card.getAdPlacement();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The two arguments after the placement are fixed at true and null for every call.
            AdsBindingAdapterKt.loadConvenientAd(this.adView, cardAdPlacement, true, null);
        }
    }
    // dirty flags: 0x1 card, 0x2 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
