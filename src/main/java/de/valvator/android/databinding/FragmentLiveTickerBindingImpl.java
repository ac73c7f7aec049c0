/*
 * Concrete live-ticker binding that colours the two labels from the view model's auto-scroll
 * LiveData. Pending work is a bit set: 1 for a change of that LiveData, 2 for a new view model and
 * 4 for a full invalidation. The setter and the LiveData callback OR their bit and request a
 * rebind. executeBindings snapshots the bits, re-subscribes to the current LiveData, reads its
 * Boolean and sets opposite colours on primaryText and secondaryText.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.valvator.android.R;

public class FragmentLiveTickerBindingImpl extends FragmentLiveTickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The three views reached by ID take slots 3 to 5. Slots 0 to 2 are the root and the two
        // labels, which gives mapBindings six slots.
        sViewsWithIds.put(R.id.motion_layout, 3);
        sViewsWithIds.put(R.id.divider, 4);
        sViewsWithIds.put(R.id.ticker_container, 5);
    }
    /**
     * The parent class has no public field for the root, so the slot-0 view is kept here in order
     * to clear its tag.
     */
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentLiveTickerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentLiveTickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot: 0, for the auto-scroll LiveData.
        super(bindingComponent, root, 1

                , (androidx.fragment.app.FragmentContainerView) bindings[5]
                , (android.view.View) bindings[4]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[3]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                );

        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is part of the 0x7 mask, so a full invalidation recomputes and applies both
            // colours.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData LiveData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0, a change of the whole LiveData value, marks bit 1; other ids return
            // false and trigger nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags | 1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.liveTickerViewModel == variableId) {
            setLiveTickerViewModel((de.valvator.android.screens.liveticker.LiveTickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLiveTickerViewModel(@Nullable de.valvator.android.screens.liveticker.LiveTickerViewModel LiveTickerViewModel) {
        this.mLiveTickerViewModel = LiveTickerViewModel;
        synchronized(this) {
            mDirtyFlags = mDirtyFlags | 2L;
        }
        notifyPropertyChanged(BR.liveTickerViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so bits set while the colours are
            // applied survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.screens.liveticker.LiveTickerViewModel LiveTickerViewModel = mLiveTickerViewModel;
        androidx.lifecycle.LiveData autoScroll_ = null;
        int textColor = 0;
        int secondaryTextColor = 0;
        java.lang.Boolean autoScrollValue = null;
        boolean booleanValues = false;
        boolean booleanValuesFalse = false;

        if ((dirtyFlags & 0x7L) != 0) {


                if (LiveTickerViewModel != null) {
                    // read liveTickerViewModel.autoScroll
                    autoScroll_ = LiveTickerViewModel.getAutoScroll();
                }
                // Re-registering on each pass keeps the binding subscribed to the LiveData of the
                // current view model; passing null drops the subscription.
                updateLiveDataRegistration(0, autoScroll_);


                if (autoScroll_ != null) {
                    // read liveTickerViewModel.autoScroll.value
                    autoScrollValue = (java.lang.Boolean) autoScroll_.getValue();
                }


                // read safeUnbox(liveTickerViewModel.autoScroll.value)
                booleanValues = androidx.databinding.ViewDataBinding.safeUnbox(autoScrollValue);
            // safeUnbox turns a missing value into false, so with no view model or no value the
            // ticker counts as not auto-scrolling. The bits 0x8 to 0x40 are set only in this local
            // copy to record which branch was taken, and they never reach mDirtyFlags.
            if((dirtyFlags & 0x7L) != 0) {
                if(booleanValues) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read !(liveTickerViewModel.autoScroll.value)
                booleanValuesFalse = !(booleanValues);
            if((dirtyFlags & 0x7L) != 0) {
                if(booleanValuesFalse) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // the two labels take opposite colours depending on auto-scroll
                textColor = booleanValues ? androidx.databinding.ViewDataBinding.getColorFromResource(primaryText, R.color.dortmund_yellow) : androidx.databinding.ViewDataBinding.getColorFromResource(primaryText, R.color.gray);
                // Example: auto-scroll true gives primaryText dortmund_yellow and secondaryText
                // gray; false, or a null value, gives the reverse.
                secondaryTextColor = booleanValuesFalse ? androidx.databinding.ViewDataBinding.getColorFromResource(secondaryText, R.color.dortmund_yellow) : androidx.databinding.ViewDataBinding.getColorFromResource(secondaryText, R.color.gray);
        }
        // Colours are applied whenever any of the three bits is set, including the case of a null
        // view model.
        if ((dirtyFlags & 0x7L) != 0) {

            this.primaryText.setTextColor(textColor);
            this.secondaryText.setTextColor(secondaryTextColor);
        }
    }
}
