/*
 * Binds a DuelsWonAbsolute item and an animation listener to an item view that contains an
 * included generic-comment binding. Each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings then takes a snapshot of the bits, clears them, and updates only the
 * view groups whose inputs changed. invalidateAll sets just the invalidate-all bit, which every
 * mask includes, so one full pass refreshes everything, including the ad placement. It also
 * cascades to the comment binding.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.advertising.AdPlacement;
import de.valvator.android.bindingadapter.AdsBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchDayBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.data.model.matchday.stream.DuelsWonAbsolute;
import de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener;
import de.valvator.android.views.AnimationView;

public class ItemMatchdayDuelWonAbsoluteBindingImpl extends ItemMatchdayDuelWonAbsoluteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six binding slots: 0 content layout, 1 root layout, 2 animation view, 3 count text, 4
        // included comment binding, 5 the label found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);

        // The comment layout is included inside the slot-0 view, and its binding lands in slot 4.
        sIncludes.setIncludes(0, new String[]{"item_matchday_generic_comment"}, new int[]{4}, new int[]{R.layout.item_matchday_generic_comment});
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.label_text, 5);
    }

    // bit 0: duelsWonAbsolute, bit 1: listener, bit 2: invalidate all
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final ItemMatchdayGenericCommentBinding commentBinding;

    public ItemMatchdayDuelWonAbsoluteBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }


    private ItemMatchdayDuelWonAbsoluteBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AnimationView) bindings[2], (TextView) bindings[5], (TextView) bindings[3]
        );

        // Clears the binding tags that mapBindings used to locate these views.
        this.animationView.setTag(null);
        this.commentBinding = (ItemMatchdayGenericCommentBinding) bindings[4];
        setContainedBinding(this.commentBinding);

        this.contentLayout = (LinearLayout) bindings[0];

        this.contentLayout.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[1];

        this.rootLayout.setTag(null);

        this.countText.setTag(null);

        setRootTag(root);

        // Replaces the initial -1, which has every bit set, with only the invalidate-all bit, so
        // the first pass still runs every block.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is no field
        // change to handle.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }

        // Cascades so the included comment views are also fully rebound on the next pass.
        commentBinding.invalidateAll();

        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {

            if (dirtyFlags != 0) {

                return true;
            }
        }
        // Pending work in the child counts as pending here, because this binding drives the child
        // through executeBindingsOn.
        if (commentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {

        boolean result = true;

        // The layout's item id maps to duelsWonAbsolute and animationListener maps to listener.
        // Any other id returns false, so the caller knows the value was not applied.
        if (BR.item == variableId) {

            setDuelsWonAbsolute((DuelsWonAbsolute) value);
        } else if (BR.animationListener == variableId) {

            setListener((MatchDayItemAnimationViewBindingListener) value);
        } else {

            result = false;

        }

        return result;

    }

    /**
     * Stores the item, sets bit 0 under the lock and schedules a rebind. Views change only when
     * executeBindings runs.
     */
    public void setDuelsWonAbsolute(@Nullable DuelsWonAbsolute duelsWonAbsolute) {

        this.duelsWonAbsolute = duelsWonAbsolute;

        synchronized (this) {

            dirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(BR.item);

        super.requestRebind();

    }

    /**
     * Same pattern as the item setter, using bit 1.
     */
    public void setListener(@Nullable MatchDayItemAnimationViewBindingListener listener) {

        this.listener = listener;

        synchronized (this) {

            dirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(BR.animationListener);

        super.requestRebind();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        // The copy and clear happen under the lock, so a setter called during this pass sets bits
        // for the next pass instead of losing them.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        int absoluteDuelsWonCount = 0;

        DuelsWonAbsolute duelsWonAbsolute = this.duelsWonAbsolute;

        MatchDayItemAnimationViewBindingListener listener = this.listener;

        // The count is read only for an item change or a full invalidation (0x5). A listener-only
        // change, 0x2, passes 0x7 but fails 0x5, so the count stays 0. That 0 is never written,
        // because the countText block uses the same 0x5 test.
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x5L) != 0) {

            // A null item leaves the count at 0.
            if (duelsWonAbsolute != null) {

                absoluteDuelsWonCount = duelsWonAbsolute.getDuelsWon();

            }

        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any dirty bit, because the animation depends on both the item and the
            // listener. Either one may be null.
            MatchDayBindingAdapterKt.bindAnimation(this.animationView, duelsWonAbsolute, listener);

        }

        if ((dirtyFlags & 0x5L) != 0) {

            // Passes the item to the comment binding as its activity. This only marks the child
            // dirty.
            this.commentBinding.setActivity(duelsWonAbsolute);

            TextViewBindingAdapterKt.setNumber(this.countText, absoluteDuelsWonCount);

        }

        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation, so the ad placement is bound once per invalidateAll
            // and not on each item change.
            AdsBindingAdapterKt.bindAdPlacement(this.rootLayout, AdPlacement.MATCH_DAY_DUEL_WON_ABSOLUTE_INTERSTITIAL_BANNER);

        }

        // Runs the child's pending bindings in this same pass, after setActivity has marked it
        // dirty.
        ViewDataBinding.executeBindingsOn(this.commentBinding);

    }
}
