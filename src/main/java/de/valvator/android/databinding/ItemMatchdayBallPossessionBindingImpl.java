/*
 * Shows ball possession: the home share as percentage text and as progress, a fixed interstitial
 * banner, and an included generic-comment binding that receives the Possession. The homeGame and
 * item variables each have a setter with its own dirty bit, and invalidateAll sets a third bit,
 * the only one that loads the interstitial. executeBindings takes the bits under the lock, updates
 * only the views whose inputs changed, and then runs the include.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.R;

public class ItemMatchdayBallPossessionBindingImpl extends ItemMatchdayBallPossessionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root in slot 0 contains the include, stored in slot 4, and
        // guideline_view_2 is found by id into slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"item_matchday_generic_comment"},
            new int[] {4}, new int[] {R.layout.item_matchday_generic_comment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_view_2, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView5;

    public ItemMatchdayBallPossessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayBallPossessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 goes to the guideline parameter, slot 3 to percentageView and slot 2 to
        // progressBar.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView2.setTag(null);
        this.percentageView.setTag(null);
        this.progressBar.setTag(null);
        // The include comes from slot 4 even though the field is named mboundView5.
        this.mboundView5 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[4];
        this.setContainedBinding(this.mboundView5);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate bit; assigning it also replaces the all-ones start value.
                mDirtyFlags = 0x4L;
        }
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.homeGame == variableId) {
            // The homeGame variable is routed to setIndeterminate, which writes the mVisible
            // field.
            setIndeterminate((java.lang.Boolean) variable);
        }
        else if (BR.item == variableId) {
            setPossession((de.valvator.android.data.model.matchday.stream.Possession) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIndeterminate(@Nullable java.lang.Boolean Indeterminate) {
        this.mVisible = Indeterminate;
        synchronized(this) {
            // Bit 0x1 marks a new Boolean, and 0x2 in setPossession marks a new Possession.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.homeGame);
        super.requestRebind();
    }
    public void setPossession(@Nullable de.valvator.android.data.model.matchday.stream.Possession Possession) {
        this.mPossession = Possession;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Indeterminate
        java.lang.Boolean Indeterminate = this.mVisible;
        // Possession
        de.valvator.android.data.model.matchday.stream.Possession Possession = this.mPossession;
        int PossessionPossessionHome = 0;

        // 0x7 rereads possessionHome on any change, because the progress bar below uses the same
        // mask and needs the value even when only the Boolean changed.
        if ((dirtyFlags & 0x7L) != 0) {
                if (Possession != null) {
                    // read Possession.possessionHome
                    PossessionPossessionHome = Possession.getPossessionHome();
                }
        }
        // 0x6 skips the text and the include when only the Boolean changed; for example
        // setPossession with possessionHome 58 sets 0x2, so both the text and the bar get 58.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView5.setActivity(Possession);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setPercentText(this.percentageView, PossessionPossessionHome);
        }
        // Only invalidateAll, including the call from the constructor, reaches here, so the fixed
        // interstitial is requested once per full rebind and not on each setter.
        if ((dirtyFlags & 0x4L) != 0) {
            de.valvator.android.bindingadapter.AdsBindingAdapterKt.loadInterstitialBanner(this.mboundView2, de.valvator.android.advertising.AdPlacement.MATCH_DAY_BALL_POSSESSION_INTERSTITIAL_BANNER);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The Boolean is passed boxed, so null reaches the adapter as null.
            de.valvator.android.bindingadapter.ProgressBarBindingAdapterKt.setProgress(this.progressBar, PossessionPossessionHome, Indeterminate);
        }
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): indeterminate
        flag 1 (0x2L): possession
        flag 2 (0x4L): null
    flag mapping end*/
}
