/*
 * Binds an injury-time stream item to its row. The row holds an ad banner, a minutes label, a
 * progress bar, an interstitial-ad container and an included generic-comment layout. setInjuryTime
 * stores the item, raises bit 0x1 in mDirtyFlags and asks for a rebind. invalidateAll raises bit
 * 0x2 for the constant bindings. executeBindings later reads and clears these bits under the
 * object lock and pushes only the affected values to the views. The constructor ends with
 * invalidateAll, which drives the first full pass.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public class ItemMatchdayInjuryTimeBindingImpl extends ItemMatchdayInjuryTimeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 6 of the bindings array: root 0, banner 1, container 2, progress bar 3,
        // minutes text 4, the include at 5 and the ID-mapped view at 6. Slot 5 is filled with the
        // included layout's own binding object rather than a view.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"item_matchday_generic_comment"}, new int[] {5}, new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        sViewsWithIds = new SparseIntArray();
        // This view has no binding expression, so it is located by its resource ID and lands at
        // index 6.
        sViewsWithIds.put(de.valvator.android.R.id.offset, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final com.smartadserver.android.library.ui.SASBannerView mboundView1;
    @NonNull
    private final ConstraintLayout mboundView2;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView5;

    public ItemMatchdayInjuryTimeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 7-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayInjuryTimeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (de.valvator.android.views.BvbRotatedTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag drops the marker by which mapBindings located this view.
        this.mboundView0.setTag(null);
        this.mboundView5 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[5];
        // Registering the included binding routes its rebind requests through this one.
        setContainedBinding(this.mboundView5);
        this.mboundView1 = (com.smartadserver.android.library.ui.SASBannerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.progressBar.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Must run last, after every field it touches (including mboundView5) has been assigned,
        // because it sets the dirty bits for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initial value with 0x2 only. The checks in
                // executeBindings test the mask 0x3, so the item-driven views are still refreshed
                // alongside the constant ones.
                mDirtyFlags = 0x2L;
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
        // Pending work in the included layout counts as pending here too, because this binding
        // executes it in executeBindingsOn.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setInjuryTime((de.valvator.android.data.model.matchday.stream.InjuryTime) variable);
        }
        else {
            variableSet = false;
        }
            // Any id other than BR.item returns false, so a generic caller can tell the variable
            // does not belong to this layout.
            return variableSet;
    }

    public void setInjuryTime(@Nullable de.valvator.android.data.model.matchday.stream.InjuryTime InjuryTime) {
        this.mInjuryTime = InjuryTime;
        synchronized(this) {
            // OR-ing under the lock keeps bits from concurrent setters until the next
            // executeBindings clears them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // View updates are deferred, so two calls before the pass yield one executeBindings with
        // the latest item.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field-change callbacks never schedule a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock: a setter that runs while views are being updated
            // sets bits for a fresh pass instead of being lost.
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchday.stream.InjuryTime injuryTime = this.mInjuryTime;
        int injuryTimeMinutes = 0;
        java.lang.String injuryTimeComment = null;
        boolean injuryTimeCommentEmpty = false;
        de.valvator.android.advertising.AdPlacement broadcastPlacement = null;

        if ((dirtyFlags & 0x3L) != 0) {



                    // read injuryTime != null ? injuryTime.getMinutes() : 0
                    injuryTimeMinutes = (injuryTime != null) ? injuryTime.getExpectedDurationInMinutes() : 0;
                    // read injuryTime.comment
                    injuryTimeComment = (injuryTime != null) ? injuryTime.getComment() : null;


                    // a missing comment counts as not empty
                    if (injuryTimeComment != null) {
                        // Example: a comment of "" gives true; "Two minutes" gives false.
                        injuryTimeCommentEmpty = injuryTimeComment.isEmpty();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(injuryTimeCommentEmpty) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // Worked cases: a comment of "" selects the plain injury-time banner
                    // placement. A comment of "Two minutes", a null comment or a null item selects
                    // the comment banner placement.
                    broadcastPlacement = injuryTimeCommentEmpty ? de.valvator.android.advertising.AdPlacement.MATCH_DAY_INJURY_TIME_EVENT_PRESENTER_BANNER : de.valvator.android.advertising.AdPlacement.MATCH_DAY_INJURY_TIME_COMMENT_EVENT_PRESENTER_BANNER;
        }
        if ((dirtyFlags & 0x3L) != 0) {

                // The included layout receives the whole item and derives its own content from it.
                mboundView5.setItem(injuryTime);
                de.valvator.android.bindingadapter.AdsBindingAdapterKt.setBannerPlacement(this.mboundView1, broadcastPlacement);
                // Example: an expected duration of 4 passes 4; a null item passes 0.
                de.valvator.android.bindingadapter.TextViewBindingAdapterKt.setMinutesText(this.timeText, injuryTimeMinutes);
        }
        // Bit 0x2 is set only by invalidateAll. The interstitial container and progress bar are
        // therefore configured on the first pass and after a full invalidation, not when only the
        // item changes.
        if ((dirtyFlags & 0x2L) != 0) {

                de.valvator.android.bindingadapter.AdsBindingAdapterKt.setInterstitialAd(this.mboundView2, de.valvator.android.advertising.AdPlacement.MATCH_DAY_INJURY_TIME_INTERSTITIAL_BANNER);
                // The progress bar gets fixed arguments that do not depend on the item.
                de.valvator.android.bindingadapter.ProgressBarBindingAdapterKt.setProgressBar(this.progressBar, 75, true);
        }
        // Runs after setItem above, so the included layout renders the item handed to it in this
        // same pass.
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
