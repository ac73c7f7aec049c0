/*
 * Binds the ad banner layout, a root ConstraintLayout holding one ComposeView, to an ad placement
 * and a scale. Each setter records its value and a dirty bit and requests a rebind.
 * executeBindings then clears the bits and, if any was set, calls loadConvenientAd on the
 * ComposeView with both current values. Because the constructor calls invalidateAll, that call
 * happens on the first pass even if neither variable was set, with both arguments null.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class IncNewsAdBannerBindingImpl extends IncNewsAdBannerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // No view is found by id alone; mapBindings locates both through their markers, putting
        // the root in slot 0 and the ComposeView in slot 1.
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public IncNewsAdBannerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncNewsAdBannerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[1]
            );
        this.adView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means rebind everything; it is part of the single 0x7 mask checked
                // later.
                mDirtyFlags = 0x4L;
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
        // Returns false for any other id so the caller can tell the variable does not belong to
        // this layout; a value of the wrong type fails the cast.
        if (BR.adScale == variableId) {
            setAdScale((java.lang.Float) variable);
        }
        else if (BR.adPlacement == variableId) {
            setAdPlacement((de.valvator.android.data.model.advertisement.AdPlacement) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Placement uses bit 0x2 and scale bit 0x1; both fall in the same 0x7 mask, so either setter
     * leads to a loadConvenientAd call with both current values on the next pass.
     */
    @Override
    public void setAdPlacement(de.valvator.android.data.model.advertisement.AdPlacement AdPlacement) {
        this.mAdPlacement = AdPlacement;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.adPlacement);
        super.requestRebind();
    }
    @Override
    public void setAdScale(java.lang.Float AdScale) {
        this.mAdScale = AdScale;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.adScale);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so bits set during binding wait for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float adScale = mAdScale;
        de.valvator.android.data.model.advertisement.AdPlacement adPlacement = mAdPlacement;

        // Any set bit reloads with both stored values, so changing only the scale reuses the last
        // placement; the third argument is always null here.
        if ((dirtyFlags & 0x7L) != 0) {
            de.valvator.android.bindingadapter.AdsBindingAdapterKt.loadConvenientAd(this.adView, adPlacement, null, adScale);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adScale
        flag 1 (0x2L): adPlacement
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
