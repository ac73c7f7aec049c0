/*
 * Binds a match-day shots-on-goal item. The home and away values go into text views, the
 * highlighted flag picks which one is bold, the animation view is bound with the value and an
 * animation listener, an inner layout gets a fixed ad placement, and an included comment layout
 * receives the value. The bits are 0x1 value, 0x2 listener, 0x4 highlighted and 0x8 full rebind.
 * Each setter ORs in its bit and requests a rebind. executeBindings copies and clears the bits
 * under the lock, updates only what depends on the set bits, and finishes with the included
 * binding.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMatchdayShotsOnGoalBindingImpl extends ItemMatchdayShotsOnGoalBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are seven slots: the comment layout is included into slot 5 of the root, and the
        // away-value id maps to slot 6. The other slots come from tags.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"item_matchday_generic_comment"},
            new int[] {5},
            new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.valvator.android.R.id.away_value, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView5;

    public ItemMatchdayShotsOnGoalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayShotsOnGoalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (de.valvator.android.views.AnimationView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.awayValue.setTag(null);
        this.animationView.setTag(null);
        this.homeValue.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[5];
        // The included binding is registered as contained here, and invalidateAll and
        // hasPendingBindings forward to it as well.
        setContainedBinding(this.mboundView5);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings (0xb, 0x9, 0xc and 0x8), so
                // this bit alone rebinds every view.
                mDirtyFlags = 0x8L;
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
        // Three variable ids are accepted: "item" for the value, "animationListener" and
        // "homeGame" for the highlighted flag. Any other id returns false.
        if (BR.item == variableId) {
            setShotsOnGoal((de.valvator.android.data.model.matchday.stream.ShotsOnGoal) variable);
        }
        else if (BR.animationListener == variableId) {
            setAnimationListener((de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener) variable);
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
     * Bit 0x2 is only in mask 0xb, so a new listener reruns bindAnimation alone and leaves the
     * texts untouched.
     */
    public void setAnimationListener(@Nullable de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener AnimationListener) {
        this.animationListener = AnimationListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.animationListener);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is only in mask 0xc, so a change of highlight only recomputes the bold state of the
     * two texts.
     */
    public void setHighlighted(@Nullable java.lang.Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.homeGame);
        super.requestRebind();
    }
    public void setShotsOnGoal(@Nullable de.valvator.android.data.model.matchday.stream.ShotsOnGoal ShotsOnGoal) {
        this.shotsOnGoal = ShotsOnGoal;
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
        int shotsOnGoalShotsAway = 0;
        int shotsOnGoalShotsHome = 0;
        de.valvator.android.data.model.matchday.stream.ShotsOnGoal shotsOnGoal = this.shotsOnGoal;
        boolean highlightedInverse = false;
        de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener animationListener = this.animationListener;
        java.lang.Boolean highlighted = this.highlighted;

        // Mask 0xb also admits listener-only changes, but the getters run only under 0x9, so such
        // a change reads nothing from the value.
        if ((dirtyFlags & 0xbL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                    // A null value leaves both counts at 0, and those zeros are still written to
                    // the texts.
                    if (shotsOnGoal != null) {
                        // read shotsOnGoal.shotsAway
                        shotsOnGoalShotsAway = shotsOnGoal.getShotsAway();
                        // read shotsOnGoal.shotsHome
                        shotsOnGoalShotsHome = shotsOnGoal.getShotsHome();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {


                // read !highlighted
                highlightedInverse = !androidx.databinding.ViewDataBinding.safeUnbox(highlighted);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView5.setActivity(shotsOnGoal);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.awayValue, shotsOnGoalShotsAway, null);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.homeValue, shotsOnGoalShotsHome, null);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The placement is a constant, so it is applied only on the 0x8 full rebind.
            de.valvator.android.bindingadapter.AdsBindingAdapterKt.setAdPlacement(this.mboundView1, de.valvator.android.advertising.AdPlacement.MATCH_DAY_SHOTS_ON_GOAL_INTERSTITIAL_BANNER);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.awayValue, highlightedInverse);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setBold(this.homeValue, highlighted);
        }
        // bindAnimation uses both the value and the listener, so a change to either one, or a full
        // rebind, reruns it.
        if ((dirtyFlags & 0xbL) != 0) {

            de.valvator.android.bindingadapter.MatchDayBindingAdapterKt.bindAnimation(this.animationView, shotsOnGoal, animationListener);
        }
        // The included binding is run last so that it sees the value that was just passed to
        // setActivity.
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
