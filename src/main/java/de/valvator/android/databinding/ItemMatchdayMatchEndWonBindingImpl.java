/*
 * Binds a finished, won match to a list item. The MatchEnd's club image URLs and final scores fill
 * two image views and a score text, and the same MatchEnd is passed to an included comment
 * binding. A banner ad and the confetti are set up only on a full invalidation. The setter and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock, updates only the views whose bits are set, and then
 * runs the included binding.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemMatchdayMatchEndWonBindingImpl extends ItemMatchdayMatchEndWonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are eight binding slots, and the root at slot 0 includes the generic comment
        // layout, whose binding is stored in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"item_matchday_generic_comment"},
            new int[] {6},
            new int[] {de.valvator.android.R.layout.item_matchday_generic_comment});
        // The konfetti view has an id but no binding expression, so mapBindings still finds it and
        // stores it at slot 7.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(de.valvator.android.R.id.konfetti, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding mboundView6;
    @NonNull
    private final com.smartadserver.android.library.ui.SASBannerView mboundView1;

    public ItemMatchdayMatchEndWonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayMatchEndWonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields are passed, so no observable fields are watched for changes.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (nl.dionsegijn.konfetti.KonfettiView) bindings[2]
            );
        this.firstImageView.setTag(null);
        this.secondImageView.setTag(null);
        this.scoreView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView1 = (com.smartadserver.android.library.ui.SASBannerView) bindings[1];
        this.mboundView1.setTag(null);
        this.konfettiView.setTag(null);
        setRootTag(root);
        // This replaces the all-ones starting value of mDirtyFlags with 0x2, which still schedules
        // a complete first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The bit is assigned rather than ORed in, and 0x2 alone is enough:
                // executeBindings tests the match end work with mask 0x3, so a full invalidation
                // redraws every view.
                mDirtyFlags = 0x2L;
        }
        // The included comment binding is invalidated too, so it rebinds in the same pass as this
        // one.
        mboundView6.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending if this binding has any dirty bit or the included binding still has
            // pending bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.item is accepted. Its value is cast to MatchEnd, so an object of another type
        // throws ClassCastException, while any other id changes nothing and returns false.
        if (BR.item == variableId) {
            setMatchEnd((de.valvator.android.data.model.matchday.stream.MatchEnd) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMatchEnd(@Nullable de.valvator.android.data.model.matchday.stream.MatchEnd matchEnd) {
        this.mMatchEnd = matchEnd;
        synchronized(this) {
            // Bit 0x1 marks the match end as changed; notifyPropertyChanged tells property
            // listeners, and requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change callback never marks this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and reset under the lock, so a setter that runs during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchday.stream.MatchEnd matchEnd = mMatchEnd;
        java.lang.String matchEndAwayClubUrl = null;
        java.lang.String matchEndHomeClubUrl = null;
        java.lang.String matchEndScorePrefix = null;
        int matchEndAwayFinalScore = 0;
        java.lang.String matchEndScoreText = null;
        int matchEndHomeFinalScore = 0;

        // This runs when the match end changed or after invalidateAll. A null matchEnd leaves both
        // URLs null and both scores 0, giving "0 : 0"; a home score of 2 and an away score of 1
        // give "2 : 1".
        if ((dirtyFlags & 0x3L) != 0) {

                if (matchEnd != null) {
                    // read matchEnd.homeFinalScore
                    matchEndHomeFinalScore = matchEnd.getHomeFinalScore();
                    // read matchEnd.awayClubUrl
                    matchEndAwayClubUrl = matchEnd.getAwayClubUrl();
                    // read matchEnd.awayFinalScore
                    matchEndAwayFinalScore = matchEnd.getAwayFinalScore();
                    // read matchEnd.homeClubUrl
                    matchEndHomeClubUrl = matchEnd.getHomeClubUrl();
                }

                // read (matchEnd.homeFinalScore) + (" : ")
                matchEndScorePrefix = (matchEndHomeFinalScore) + (" : ");
                // read ((matchEnd.homeFinalScore) + (" : ")) + (matchEnd.awayFinalScore)
                matchEndScoreText = (matchEndScorePrefix) + (matchEndAwayFinalScore);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The first image view gets the away club's URL and the second gets the home club's;
            // the four trailing nulls leave loadImage's extra arguments unset.
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.loadImage(this.firstImageView, matchEndAwayClubUrl, null, null, null, null);
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.loadImage(this.secondImageView, matchEndHomeClubUrl, null, null, null, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scoreView, matchEndScoreText);
            // The included comment binding receives the MatchEnd object itself, which may be null.
            this.mboundView6.setActivity(matchEnd);
        }
        // Only invalidateAll sets 0x2, so the fixed banner placement and the confetti start run on
        // the first bind and on later full invalidations, not on every setMatchEnd.
        if ((dirtyFlags & 0x2L) != 0) {

            de.valvator.android.bindingadapter.AdsBindingAdapterKt.bindBannerAd(this.mboundView1, de.valvator.android.advertising.AdPlacement.MATCH_DAY_EVENT_END_PRESENTER_BANNER);
            de.valvator.android.bindingadapter.TimetableActionBindingAdapterKt.playConfetti(this.konfettiView, true);
        }
        // The included binding runs last, so the activity set above reaches its views in the same
        // pass.
        executeBindingsOn(mboundView6);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): matchEnd
        flag 1 (0x2L): null
    flag mapping end*/
}
