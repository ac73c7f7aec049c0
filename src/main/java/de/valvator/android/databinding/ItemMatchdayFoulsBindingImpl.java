/*
 * Binds a Fouls item, an animation listener and an emphasis flag to an item with two fouls counts,
 * an animation and an included generic-comment binding. Four dirty bits drive executeBindings. The
 * counts and comment follow the item, the animation follows the item and listener, the bold
 * styling follows the flag, and the ad placement follows only invalidateAll. Every mask contains
 * the invalidate-all bit 0x8, so a full invalidation refreshes all of them in one pass.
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
import de.valvator.android.data.model.matchday.stream.Fouls;
import de.valvator.android.screens.matchday.MatchDayItemAnimationViewBindingListener;
import de.valvator.android.views.AnimationView;

public class ItemMatchdayFoulsBindingImpl extends ItemMatchdayFoulsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots: 0 content layout, 1 root layout, 2 away count, 3 animation view, 4 home
        // count, 5 included comment binding, 6 the comment text found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);

        sIncludes.setIncludes(0, new String[]{"item_matchday_generic_comment"}, new int[]{5}, new int[]{R.layout.item_matchday_generic_comment});
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.comment_text, 6);
    }

    // bit 0: fouls, bit 1: listener, bit 2: emphasized, bit 3: invalidate all
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final ItemMatchdayGenericCommentBinding commentBinding;

    public ItemMatchdayFoulsBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }


    private ItemMatchdayFoulsBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 4 becomes the home count and slot 2 the away count. Swapping them would swap the
        // displayed values.
        super(bindingComponent, root, 0, (AnimationView) bindings[3], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[2]
        );

        this.animationView.setTag(null);
        this.firstCountText.setTag(null);
        this.secondCountText.setTag(null);
        this.commentBinding = (ItemMatchdayGenericCommentBinding) bindings[5];
        setContainedBinding(this.commentBinding);

        this.contentLayout = (LinearLayout) bindings[0];

        this.contentLayout.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[1];

        this.rootLayout.setTag(null);

        setRootTag(root);

        // Sets only bit 0x8 in place of the initial -1, so the first pass runs every block once.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Here 0x8 is the invalidate-all bit. It sits one position higher than in the
            // two-variable bindings because there are three variables.
            dirtyFlags = 0x8L;
        }

        // Cascades so the included comment binding is also fully rebound.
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
        if (commentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {

        boolean result = true;

        // item goes to setFouls, animationListener to setListener and homeGame to setEmphasized.
        // Any other id returns false.
        if (BR.item == variableId) {

            setFouls((Fouls) value);
        } else if (BR.animationListener == variableId) {

            setListener((MatchDayItemAnimationViewBindingListener) value);
        } else if (BR.homeGame == variableId) {

            setEmphasized((Boolean) value);
        } else {

            result = false;

        }

        return result;

    }

    /**
     * Sets bit 1, which only the animation block reacts to.
     */
    public void setListener(@Nullable MatchDayItemAnimationViewBindingListener listener) {

        this.listener = listener;

        synchronized (this) {

            dirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(BR.animationListener);

        super.requestRebind();

    }

    /**
     * Sets bit 2, which only the bold-styling block reacts to.
     */
    public void setEmphasized(@Nullable Boolean emphasized) {

        this.emphasized = emphasized;

        synchronized (this) {

            dirtyFlags |= 0x4L;

        }

        notifyPropertyChanged(BR.homeGame);

        super.requestRebind();

    }

    /**
     * Sets bit 0, which feeds the counts, the comment and the animation.
     */
    public void setFouls(@Nullable Fouls fouls) {

        this.fouls = fouls;

        synchronized (this) {

            dirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(BR.item);

        super.requestRebind();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        // The snapshot and reset happen under the lock, so a setter called mid-pass schedules its
        // bit for the next pass.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        int foulsAway = 0;

        int foulsHome = 0;

        Fouls fouls = this.fouls;

        MatchDayItemAnimationViewBindingListener listener = this.listener;

        Boolean emphasized = this.emphasized;

        boolean emphasized_not = false;

        // Counts are read only for an item change or invalidation (0x9). A listener-only change,
        // 0x2, passes 0xb but fails 0x9, so the counts stay 0. The block that writes them uses 0x9
        // as well and is skipped. A null Fouls leaves both counts at 0.
        if ((dirtyFlags & 0xbL) != 0 && (dirtyFlags & 0x9L) != 0) {

            if (fouls != null) {

                foulsAway = fouls.getFoulsAway();

                foulsHome = fouls.getFoulsHome();

            }

        }

        if ((dirtyFlags & 0xcL) != 0) {

            // safeUnbox turns null into false, so a null or FALSE flag gives true here, and TRUE
            // gives false.
            emphasized_not = !ViewDataBinding.safeUnbox(emphasized);

        }

        if ((dirtyFlags & 0xbL) != 0) {

            // Runs for item, listener or invalidation changes (0xb), not for an emphasis-only
            // change.
            MatchDayBindingAdapterKt.bindAnimation(this.animationView, fouls, listener);

        }

        if ((dirtyFlags & 0xcL) != 0) {

            // The first count gets the negated, unboxed flag, and the second gets the boxed flag
            // unchanged, which may be null. For TRUE the first receives false and the second TRUE.
            TextViewBindingAdapterKt.setBold(this.firstCountText, emphasized_not);

            TextViewBindingAdapterKt.setBold(this.secondCountText, emphasized);

        }

        if ((dirtyFlags & 0x9L) != 0) {

            // Home fouls go to the first count and away fouls to the second, each with a null
            // third argument.
            TextViewBindingAdapterKt.setFormattedNumber(this.firstCountText, foulsHome, null);

            TextViewBindingAdapterKt.setFormattedNumber(this.secondCountText, foulsAway, null);

            this.commentBinding.setActivity(fouls);

        }

        if ((dirtyFlags & 0x8L) != 0) {

            // Runs only on full invalidation, so the ad placement is bound once per invalidateAll.
            AdsBindingAdapterKt.bindAdPlacement(this.rootLayout, AdPlacement.MATCH_DAY_FOULS_INTERSTITIAL_BANNER);

        }

        // Flushes the comment update queued by setActivity in this same pass.
        ViewDataBinding.executeBindingsOn(this.commentBinding);

    }
}
