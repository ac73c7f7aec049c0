/*
 * Binds a DuelsWonPercent item and a highlight flag to an item view showing a number, a progress
 * bar and an included generic-comment binding. Setters record dirty bits and request a rebind.
 * executeBindings takes a snapshot of the bits and updates each view group only when one of its
 * inputs changed. The value text and comment follow the item, the progress bar follows both the
 * item and the flag, and the ad placement follows only invalidateAll.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.advertising.AdPlacement;
import de.valvator.android.bindingadapter.AdsBindingAdapterKt;
import de.valvator.android.bindingadapter.ProgressBarBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.data.model.matchday.stream.DuelsWonPercent;

public class ItemMatchdayDuelWonPercentBindingImpl extends ItemMatchdayDuelWonPercentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Six slots: 0 content layout, 1 root layout, 2 progress bar, 3 value text, 4 included
        // comment binding, 5 the view registered by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);

        sIncludes.setIncludes(0, new String[]{"item_matchday_generic_comment"}, new int[]{4}, new int[]{R.layout.item_matchday_generic_comment});
        sViewsWithIds = new SparseIntArray();

        sViewsWithIds.put(R.id.guideline_view_2, 5);
    }

    // bit 0: highlighted, bit 1: percent, bit 2: invalidate all
    private long dirtyFlags = -1;

    @NonNull
    private final LinearLayout contentLayout;

    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final ItemMatchdayGenericCommentBinding commentBinding;

    public ItemMatchdayDuelWonPercentBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }


    private ItemMatchdayDuelWonPercentBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[5], (TextView) bindings[3], (ProgressBar) bindings[2]
        );

        this.commentBinding = (ItemMatchdayGenericCommentBinding) bindings[4];
        setContainedBinding(this.commentBinding);

        this.contentLayout = (LinearLayout) bindings[0];

        this.contentLayout.setTag(null);

        this.rootLayout = (ConstraintLayout) bindings[1];

        this.rootLayout.setTag(null);

        this.progressBar.setTag(null);

        this.valueText.setTag(null);

        setRootTag(root);

        // Overwrites the initial all-bits -1 with only the invalidate-all bit before the first
        // pass.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }

        // Cascades the full invalidation to the included comment binding.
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

        // homeGame sets highlighted and item sets percent. Other ids return false.
        if (BR.homeGame == variableId) {

            setHighlighted((Boolean) value);
        } else if (BR.item == variableId) {

            setPercent((DuelsWonPercent) value);
        } else {

            result = false;

        }

        return result;

    }

    /**
     * Sets bit 0. Of the update blocks, only the progress bar block and the percentage read react
     * to this bit alone.
     */
    public void setHighlighted(@Nullable Boolean highlighted) {

        this.highlighted = highlighted;

        synchronized (this) {

            dirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(BR.homeGame);

        super.requestRebind();

    }

    /**
     * Sets bit 1, which feeds the text, comment and progress bar blocks.
     */
    public void setPercent(@Nullable DuelsWonPercent percent) {

        this.percent = percent;

        synchronized (this) {

            dirtyFlags |= 0x2L;

        }

        notifyPropertyChanged(BR.item);

        super.requestRebind();

    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        // Takes the snapshot and clears it under the lock, so changes made during binding wait for
        // the next pass.
        synchronized (this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        int percentValue = 0;

        Boolean highlighted = this.highlighted;

        DuelsWonPercent percent = this.percent;

        // The percentage is read for any bit, because the progress bar block runs for any bit and
        // needs it. A null item leaves it at 0. For example, a highlight-only change 0x1 reads the
        // value and redraws the bar but skips the text and comment, since 0x1 & 0x6 is 0.
        if ((dirtyFlags & 0x7L) != 0) {

            if (percent != null) {

                percentValue = percent.getPercentage();

            }

        }

        if ((dirtyFlags & 0x6L) != 0) {

            // Runs for an item change or invalidation (0x6), not for a highlight change.
            this.commentBinding.setActivity(percent);

            TextViewBindingAdapterKt.setNumber(this.valueText, percentValue);

        }

        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation, so the ad placement is bound once per invalidateAll.
            AdsBindingAdapterKt.bindAdPlacement(this.rootLayout, AdPlacement.MATCH_DAY_DUEL_WON_PERCENT_INTERSTITIAL_BANNER);

        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Receives both the value and the boxed highlight flag, which may be null.
            ProgressBarBindingAdapterKt.setProgressValue(this.progressBar, percentValue, highlighted);

        }

        // Applies the child's pending comment update within this same pass.
        ViewDataBinding.executeBindingsOn(this.commentBinding);

    }
}
