/*
 * Fills the opponent goal row from a Goal and a home-game flag: logos and scores on both sides, a
 * title, a detail text, an ad banner and an included generic-comment layout. setGoal, setIsHome
 * and setVariable only record dirty bits and request a rebind. executeBindings later uses up those
 * bits and calls the binding adapters for the parts that changed. It differs from the Bvb row in
 * its thirteen-slot id table and in choosing the non-home banner placements.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smartadserver.android.library.ui.SASBannerView;

import de.valvator.android.advertising.AdPlacement;
import de.valvator.android.bindingadapter.AdsBindingAdapterKt;
import de.valvator.android.bindingadapter.GoalBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchDayBindingAdapterKt;

public class ItemMatchdayGoalOpponentBindingImpl extends ItemMatchdayGoalOpponentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 is the root, 1 to 7 the bound views, 8 the comment include, and 9 to
        // 12 come from the id table.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0, new String[] {"item_matchday_generic_comment"}, new int[] {8}, new int[] {R.layout.item_matchday_generic_comment});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_logo, 9);
        sViewsWithIds.put(R.id.own_goal_icon_1, 10);
        sViewsWithIds.put(R.id.comment_time_text, 11);
        sViewsWithIds.put(R.id.comment_text_2, 12);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding genericCommentBinding;
    @NonNull
    private final SASBannerView bannerView;
    // 0x1: goal, 0x2: isHome, 0x4: everything
    private long mDirtyFlags = -1L;

    public ItemMatchdayGoalOpponentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array must be sized 13 to match the include and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayGoalOpponentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must line up with the indexes in the static tables; for example, slot 6
        // becomes rightScoreText and slot 2 becomes titleText.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rightScoreText.setTag(null);
        this.leftLogoImage.setTag(null);
        this.leftScoreText.setTag(null);
        this.rightLogoImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.genericCommentBinding = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[8];
        setContainedBinding(this.genericCommentBinding);
        this.bannerView = (SASBannerView) bindings[1];
        this.bannerView.setTag(null);
        this.titleText.setTag(null);
        this.playerText.setTag(null);
        setRootTag(root);
        // The row starts dirty, so the first frame binds everything even before any variable is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough, because every mask checked in executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        genericCommentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own bits are checked first, and only then the included comment
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (genericCommentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Unknown ids return false. Known ids are cast, so passing a non-Goal for BR.item throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setGoal((de.valvator.android.data.model.matchday.stream.Goal) variable);
        }
        else if (BR.homeGame == variableId) {
            setIsHome((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsHome(@Nullable java.lang.Boolean isHome) {
        this.mIsHome = isHome;
        synchronized(this) {
            // Bit 0x2 only reruns the logo and score adapters, and the title, banner and detail
            // text stay as they were.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.homeGame);
        super.requestRebind();
    }
    public void setGoal(@Nullable de.valvator.android.data.model.matchday.stream.Goal goal) {
        this.mGoal = goal;
        synchronized(this) {
            // Bit 0x1 reruns both adapter groups, since scores and logos also read the Goal.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so this never requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset in one locked step, so bits set later by another setter
        // carry into the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchday.stream.Goal goal = mGoal;
        java.lang.Boolean isHome = mIsHome;
        AdPlacement adPlacement = null;
        boolean goalPlayer;
        String homeTeamLogoUrl;
        String awayTeamLogoUrl;
        int elapsedMinutes;
        boolean homeGoal;
        int awayScore;
        String detailText;
        boolean detailPlayer;
        // Example: setGoal and then setIsHome before the frame give 0x3, so this block and the 0x5
        // block each run once with the latest values.
        if ((dirtyFlags & 0x7L) != 0) {
            long goalDirtyFlags = dirtyFlags & 0x5L;
            if (goalDirtyFlags != 0) {
                String comment;
                String injuryTime;
                String homeScore;
                if (goal != null) {
                    comment = goal.getComment();
                    injuryTime = goal.getInjuryTime();
                    detailPlayer = goal.getPlayer();
                    homeScore = goal.getHomeScore();
                } else {
                    comment = null;
                    injuryTime = null;
                    homeScore = null;
                    detailPlayer = false;
                }
                boolean commentEmpty;
                // isEmpty is called only on a non-null comment. A null comment takes the non-empty
                // branch and so gets the comment placement.
                if (comment != null) {
                    commentEmpty = comment.isEmpty();
                } else {
                    commentEmpty = false;
                }
                if (goalDirtyFlags != 0) {
                    dirtyFlags |= commentEmpty ? 0x10L : 0x8L;
                }
                String firstLine = homeScore + "\n";
                // goals without a comment get their own banner placement
                if (commentEmpty) {
                    adPlacement = AdPlacement.MATCH_DAY_GOAL_EVENT_PRESENTER_BANNER;
                } else {
                    adPlacement = AdPlacement.MATCH_DAY_GOAL_EVENT_COMMENT_PRESENTER_BANNER;
                }
                // The detail text is homeScore, a newline, then injuryTime.
                detailText = firstLine + injuryTime;
            } else {
                adPlacement = null;
                detailText = null;
                detailPlayer = false;
            }
            // The logo URLs, score, minutes and flags are read whenever any bit is set, because
            // the side adapters need them together with isHome.
            if (goal != null) {
                elapsedMinutes = goal.getElapsedMinutes();
                homeTeamLogoUrl = goal.getHomeTeamLogoUrl();
                homeGoal = goal.isBvbTeam();
                awayScore = goal.getAwayScore();
                goalPlayer = goal.getPlayer();
                awayTeamLogoUrl = goal.getAwayTeamLogoUrl();
            } else {
                homeTeamLogoUrl = null;
                awayTeamLogoUrl = null;
                awayScore = 0;
                homeGoal = false;
                goalPlayer = false;
                elapsedMinutes = 0;
            }
        } else {
            // This branch runs only with no dirty bits, and then neither adapter block runs.
            detailText = null;
            homeTeamLogoUrl = null;
            awayTeamLogoUrl = null;
            detailPlayer = false;
            awayScore = 0;
            homeGoal = false;
            goalPlayer = false;
            elapsedMinutes = 0;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The left and right views receive the same arguments except for the Boolean.TRUE or
            // Boolean.FALSE side argument.
            GoalBindingAdapterKt.setGoalScore(this.rightScoreText, homeGoal, isHome, Boolean.FALSE, goalPlayer, awayScore, elapsedMinutes);
            GoalBindingAdapterKt.setGoalTeamLogo(this.leftLogoImage, homeGoal, isHome, Boolean.TRUE, goalPlayer, homeTeamLogoUrl, awayTeamLogoUrl);
            GoalBindingAdapterKt.setGoalScore(this.leftScoreText, homeGoal, isHome, Boolean.TRUE, goalPlayer, awayScore, elapsedMinutes);
            GoalBindingAdapterKt.setGoalTeamLogo(this.rightLogoImage, homeGoal, isHome, Boolean.FALSE, goalPlayer, homeTeamLogoUrl, awayTeamLogoUrl);
        }
        // Only a goal change or a full refresh rebinds the comment include, banner, title and
        // detail text.
        if ((dirtyFlags & 0x5L) != 0) {
            this.genericCommentBinding.setActivity(goal);
            AdsBindingAdapterKt.setAdPlacement(this.bannerView, adPlacement);
            MatchDayBindingAdapterKt.setEventTitle(this.titleText, goal);
            GoalBindingAdapterKt.setGoalDetailText(this.playerText, detailText, detailPlayer);
        }
        // Runs the included comment binding's pending work within this pass.
        executeBindingsOn(genericCommentBinding);
    }
}
