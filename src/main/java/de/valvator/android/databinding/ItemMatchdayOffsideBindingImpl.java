/*
 * Binds an Offside event. The away and home offside counts fill two count views, and the Offside
 * together with an animation listener drives the animation view. A Boolean flag decides the
 * visibility of the count views, and the Offside also goes to an included comment binding. Each
 * setter sets its own bit in mDirtyFlags and requests a rebind. executeBindings tests combined
 * masks so that each view is updated only when one of its inputs changed, and then runs the
 * included binding.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMatchdayOffsideBindingImpl extends ItemMatchdayOffsideBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are six slots, and the root includes the generic comment layout into slot 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"item_matchday_generic_comment"},
            new int[] {4},
            new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        sViewsWithIds = new android.util.SparseIntArray();
        // The offside title view has an id but no expression, and it is stored at slot 5.
        sViewsWithIds.put(de.valvator.android.R.id.offsideTitleView, 5);
    }
    // views
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView4;
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemMatchdayOffsideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayOffsideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.valvator.android.views.AnimationView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView4 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.animationView.setTag(null);
        this.firstCountView.setTag(null);
        this.secondCountView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings (0x9, 0xb and 0xc), so a full
                // invalidation redraws all views.
                mDirtyFlags = 0x8L;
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
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Three ids are accepted: BR.item sets the offside, BR.animationListener sets the
        // listener, and BR.homeGame sets the visibility flag. Any other id returns false.
        if (BR.item == variableId) {
            setOffside((de.valvator.android.data.model.matchday.stream.Offside) variable);
        }
        else if (BR.animationListener == variableId) {
            setListener((de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener) variable);
        }
        else if (BR.homeGame == variableId) {
            setVisibleFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x2 affects only the animation binding, whose mask is 0xb.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.animationListener);
        super.requestRebind();
    }
    public void setVisibleFlag(@Nullable java.lang.Boolean visibleFlag) {
        this.mVisibleFlag = visibleFlag;
        synchronized(this) {
            // Bit 0x4 affects only the visibility of the count views, whose mask is 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.homeGame);
        super.requestRebind();
    }
    public void setOffside(@Nullable de.valvator.android.data.model.matchday.stream.Offside offside) {
        this.mOffside = offside;
        synchronized(this) {
            // Bit 0x1 drives the counts, the comment and the animation.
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
        int offsideAwayPoints = 0;
        de.valvator.android.data.model.matchday.stream.Offside offside = mOffside;
        de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener listener = mListener;
        boolean visibleFlagFalse = false;
        java.lang.Boolean visibleFlag = mVisibleFlag;
        int offsideHomePoints = 0;

        // The outer mask 0xb also covers the animation binding, but the counts are read only under
        // the narrower 0x9, so a change to the listener alone skips the getters. A null offside
        // leaves both counts at 0.
        if ((dirtyFlags & 0xbL) != 0) {

            if ((dirtyFlags & 0x9L) != 0) {

                if (offside != null) {
                    // read offside.offsidesAway
                    offsideAwayPoints = offside.getOffsidesAway();
                    // read offside.offsidesHome
                    offsideHomePoints = offside.getOffsidesHome();
                }
            }
        }
        // safeUnbox turns a null flag into false. So null gives visibleFlagFalse true, true gives
        // false, and false gives true.
        if ((dirtyFlags & 0xcL) != 0) {

                // read !visibleFlag
                visibleFlagFalse = ( androidx.databinding.ViewDataBinding.safeUnbox(visibleFlag)) ? (false) : true;
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView4.setActivity(offside);
            // The first count view shows the away team's offsides and the second shows the home
            // team's; the trailing null leaves an adapter argument unset.
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.firstCountView, offsideAwayPoints, null);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setNumber(this.secondCountView, offsideHomePoints, null);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // This rebinds when the offside, the listener or everything changed. For example,
            // setListener alone gives flags 0x2, which reaches this call but not the count
            // setters.
            de.valvator.android.bindingadapter.MatchDayBindingAdapterKt.bindAnimation(this.animationView, offside, listener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The two views get opposite values: with the flag true, the first receives false and
            // the second receives true. With a null flag, the first receives true while the second
            // receives the null Boolean unchanged.
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.firstCountView, visibleFlagFalse);
            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.secondCountView, visibleFlag);
        }
        // The included binding runs last so the offside passed to it above takes effect in this
        // pass.
        executeBindingsOn(mboundView4);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): offside
        flag 1 (0x2L): listener
        flag 2 (0x4L): visibleFlag
        flag 3 (0x8L): null
    flag mapping end*/
}
