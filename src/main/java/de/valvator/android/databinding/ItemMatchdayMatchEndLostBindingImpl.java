/*
 * Binds a match-end item to the lost-match row: home and away club images, a "home : away" score
 * text, an ad banner and an included comment layout. setMatchEnd raises bit 0x1 and invalidateAll
 * raises bit 0x2; executeBindings snapshots and clears them under the object lock. The item-driven
 * views update for either bit. The banner placement is constant and is set only under 0x2, which
 * means on the first pass and after a full invalidation.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemMatchdayMatchEndLostBindingImpl extends ItemMatchdayMatchEndLostBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: root 0, banner 1, home image 2, score text 3, away image 4, included
        // comment binding 5, and the view with ID score at 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"item_matchday_generic_comment"}, new int[] {5}, new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(de.valvator.android.R.id.score, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.smartadserver.android.library.ui.SASBannerView mboundView1;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView5;

    public ItemMatchdayMatchEndLostBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 7-slot array that the private
        // constructor casts into typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayMatchEndLostBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.firstImageView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.smartadserver.android.library.ui.SASBannerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[5];
        // Registering the included binding routes its rebind requests through this one.
        setContainedBinding(this.mboundView5);
        this.scoreView.setTag(null);
        this.secondImageView.setTag(null);
        setRootTag(root);
        // Runs after all fields are assigned, because it sets the dirty bits for the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 lies inside the mask 0x3, so a full invalidation refreshes the item views as
                // well as the constant banner placement.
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
        // Pending work in the included layout counts as pending here, because this binding
        // executes it.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setMatchEnd((de.valvator.android.data.model.matchday.stream.MatchEnd) variable);
        }
        else {
            variableSet = false;
        }
            // False is returned for any id other than BR.item.
            return variableSet;
    }

    public void setMatchEnd(@Nullable de.valvator.android.data.model.matchday.stream.MatchEnd MatchEnd) {
        this.mMatchEnd = MatchEnd;
        synchronized(this) {
            // OR-ing under the lock keeps bits raised concurrently until executeBindings clears
            // them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        // View updates are deferred; several calls before the pass collapse into one
        // executeBindings with the latest item.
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
            // Snapshot and reset under the lock, so a setter running during the view updates
            // schedules a fresh pass.
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchday.stream.MatchEnd matchEnd = mMatchEnd;
        java.lang.String homeClubUrl = null;
        java.lang.String scoreText = null;
        int awayFinalScore = 0;
        java.lang.String awayClubUrl = null;
        int homeFinalScore = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item both scores stay 0 and both URLs stay null, so the score text
                // becomes "0 : 0".
                if (matchEnd != null) {
                    // read matchEnd.homeFinalScore
                    homeFinalScore = matchEnd.getHomeFinalScore();
                    // read matchEnd.homeClubUrl
                    homeClubUrl = matchEnd.getHomeClubUrl();
                    // read matchEnd.awayFinalScore
                    awayFinalScore = matchEnd.getAwayFinalScore();
                    // read matchEnd.awayClubUrl
                    awayClubUrl = matchEnd.getAwayClubUrl();
                }


                    // "home : away"
                    scoreText = homeFinalScore + " : " + awayFinalScore;
        }
        // Example: homeFinalScore 1 and awayFinalScore 3 give the text "1 : 3"; each club image is
        // loaded from its own URL.
        if ((dirtyFlags & 0x3L) != 0) {

                de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(this.firstImageView, homeClubUrl);
                de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.setImageUrl(this.secondImageView, awayClubUrl);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreView, scoreText);
                // The included layout receives the whole item and derives its own content from it.
                mboundView5.setItem(matchEnd);
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // The placement does not depend on the item, so only bit 0x2 re-applies it.
                de.valvator.android.bindingadapter.AdsBindingAdapterKt.setBannerPlacement(this.mboundView1, de.valvator.android.advertising.AdPlacement.MATCH_DAY_EVENT_END_PRESENTER_BANNER);
        }
        // Runs after setItem above, so the included layout shows the item handed to it in this
        // same pass.
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
