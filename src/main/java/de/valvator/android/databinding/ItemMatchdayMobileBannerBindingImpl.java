/*
 * Binds a mobile banner item whose root view is an ad banner view, loaded with one fixed
 * placement. The MobileBanner variable is accepted but ignored, so the ad is bound only when
 * invalidateAll sets bit 0x2 and executeBindings then runs.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMatchdayMobileBannerBindingImpl extends ItemMatchdayMobileBannerBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final com.smartadserver.android.library.ui.SASBannerView mboundView0;

    public ItemMatchdayMobileBannerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There is one binding slot for the root, with no included layouts and no extra id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayMobileBannerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (com.smartadserver.android.library.ui.SASBannerView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is used because no variable drives a view; the call from the
                // constructor also replaces the all-ones starting flags.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.item is the only accepted id. The cast to MobileBanner happens before the empty
        // setter, so a value of another type still throws ClassCastException.
        if (BR.item == variableId) {
            setBanner((de.valvator.android.advertising.MobileBanner) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // The banner is not bound; the ad placement is fixed.
    public void setBanner(@Nullable de.valvator.android.advertising.MobileBanner banner) {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock lets a later invalidateAll mark work
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes only from invalidateAll, so the banner is bound on the first pass and on
        // later full invalidations.
        if ((dirtyFlags & 0x2L) != 0) {

            de.valvator.android.bindingadapter.AdsBindingAdapterKt.bindBannerAd(this.mboundView0, de.valvator.android.advertising.AdPlacement.MATCH_DAY_MOBILE_BANNER);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): banner
        flag 1 (0x2L): null
    flag mapping end*/
}
