/*
 * Binds a match-day shots item. The home and away shot counts go into two text views, the
 * highlighted flag decides which of them is bold, an inner layout gets a fixed ad placement, and
 * the Shots value is also handed to an included comment layout. The setters record dirty bits (0x1
 * shots, 0x2 highlighted, 0x4 full rebind) and request a rebind. executeBindings consumes the bits
 * under the lock, updates only the affected views, and finishes by running the included binding's
 * pending work.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMatchdayShotsBindingImpl extends ItemMatchdayShotsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the root includes the comment layout into slot 4, and two views
        // found only by id take slots 5 and 6. The rest come from tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_matchday_generic_comment"},
            new int[] {4},
            new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.valvator.android.R.id.icon, 5);
        sViewsWithIds.put(de.valvator.android.R.id.away_shots, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView4;

    public ItemMatchdayShotsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayShotsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            );
        this.awayShots.setTag(null);
        this.homeShots.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[4];
        // The included comment binding is registered as contained in this one, and invalidateAll
        // and hasPendingBindings below also forward to it.
        setContainedBinding(this.mboundView4);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // A full rebind must also reach the included comment layout, because this binding's own
        // bits do not track that layout's state.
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
        // Pending work in the included layout counts as pending here, so flushing this binding
        // also covers the comment layout.
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The variable "item" carries the Shots value and "homeGame" feeds the highlighted flag.
        // Any other id returns false.
        if (BR.item == variableId) {
            setShots((de.valvator.android.data.model.matchday.stream.Shots) variable);
        }
        else if (BR.homeGame == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 only triggers the inverse computation and the two bold updates; the counts are left
     * alone.
     */
    public void setHighlighted(@Nullable java.lang.Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.homeGame);
        super.requestRebind();
    }
    public void setShots(@Nullable de.valvator.android.data.model.matchday.stream.Shots Shots) {
        this.shots = Shots;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        boolean highlightedInverse = false;
        int shotsShotsAway = 0;
        int shotsShotsHome = 0;
        de.valvator.android.data.model.matchday.stream.Shots shots = this.shots;
        java.lang.Boolean highlighted = this.highlighted;

        // With a null shots value, both counts stay 0 and are still written to the text views.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x5L) != 0) {

                    if (shots != null) {
                        // read shots.shotsAway
                        shotsShotsAway = shots.getShotsAway();
                        // read shots.shotsHome
                        shotsShotsHome = shots.getShotsHome();
                    }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // read !highlighted
                highlightedInverse = !androidx.databinding.ViewDataBinding.safeUnbox(highlighted);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView4.setActivity(shots);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.awayShots, shotsShotsAway, null);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.homeShots, shotsShotsHome, null);
        }
        // The ad placement depends on no variable, so it runs only on the 0x4 full rebind: the
        // first bind after construction and any later invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            de.valvator.android.bindingadapter.AdsBindingAdapterKt.setAdPlacement(this.mboundView1, de.valvator.android.advertising.AdPlacement.MATCH_DAY_SHOTS_INTERSTITIAL_BANNER);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.awayShots, highlightedInverse);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.homeShots, highlighted);
        }
        // This runs last, so the included layout binds with the Shots value that was just passed
        // to setActivity.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
