/*
 * Binds a Goal and a home-game flag onto a match-day goal row with two team logos, two score
 * texts, a title, a detail text, an ad banner and an included generic-comment layout. The setters
 * and setVariable only store a value, OR a bit into mDirtyFlags and request a rebind. Later
 * executeBindings takes a snapshot of the bits, clears them, and pushes only the affected values
 * through the binding adapters. Bit 0x4, set by invalidateAll, makes every block run, and each
 * pass also runs the included comment binding.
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

public class ItemMatchdayGoalBvbBindingImpl extends ItemMatchdayGoalBvbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen binding slots: index 0 is the root, 1 to 7 are the bound views, 8 is the
        // included comment layout, and 9 to 13 come from the id table below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, new String[] {"item_matchday_generic_comment"}, new int[] {8}, new int[] {R.layout.item_matchday_generic_comment});
        // Views found by their id rather than by a binding tag are placed in slots 9 to 13.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_logo, 9);
        sViewsWithIds.put(R.id.own_goal_icon_1, 10);
        sViewsWithIds.put(R.id.icon, 11);
        sViewsWithIds.put(R.id.comment_time_text, 12);
        sViewsWithIds.put(R.id.comment_text_2, 13);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final de.valvator.android.databinding.ItemMatchdayGenericCommentBinding genericCommentBinding;
    @NonNull
    private final SASBannerView bannerView;
    @Nullable
    private java.lang.Boolean mIsHome;
    // 0x1: goal, 0x2: isHome, 0x4: everything
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills the 14-slot array from the include and id tables, and
     * the private constructor then casts each slot.
     */
    public ItemMatchdayGoalBvbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ItemMatchdayGoalBvbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.rightScoreText.setTag(null);
        this.leftLogoImage.setTag(null);
        this.leftScoreText.setTag(null);
        this.rightLogoImage.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.genericCommentBinding = (de.valvator.android.databinding.ItemMatchdayGenericCommentBinding) bindings[8];
        // Registers the included comment layout as a child binding of this one.
        setContainedBinding(this.genericCommentBinding);
        this.bannerView = (SASBannerView) bindings[1];
        this.bannerView.setTag(null);
        this.titleText.setTag(null);
        this.playerText.setTag(null);
        setRootTag(root);
        // The field starts at -1L with all bits set; invalidateAll narrows it to 0x4, so the first
        // executeBindings still runs every block.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 or 0x2 is replaced by 0x4.
                // Nothing is lost, because both masks 0x7 and 0x5 include 0x4.
                mDirtyFlags = 0x4L;
        }
        // The included comment binding is invalidated too, so a full refresh also reaches it.
        genericCommentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit, or if the included comment
        // binding still has its own pending bindings.
        synchronized(this) {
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
     * BR.item carries the Goal and BR.homeGame the home flag, and any other id returns false so
     * the caller knows it was not used. A value of the wrong type fails the cast with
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
        // Bit 0x2 is set under the same lock executeBindings uses. The view is not touched until
        // the scheduled rebind.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.homeGame);
        super.requestRebind();
    }
    public void setGoal(@Nullable de.valvator.android.data.model.matchday.stream.Goal goal) {
        this.goal = goal;
        // Bit 0x1 makes both adapter groups run again, because scores and logos also read the
        // Goal.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, since the super constructor got a local field count of 0,
     * so there is no field change to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen together under the lock, so bits set by a setter
        // during this pass survive for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.data.model.matchday.stream.Goal goal = this.goal;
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
        // The goal values are read whenever any bit is set, because the logo and score adapters
        // take them together with isHome. Example: after setIsHome alone the flags are 0x2, so
        // this block runs but the goal-only work guarded by 0x5 is skipped.
        if ((dirtyFlags & 0x7L) != 0) {
            long goalDirtyFlags = dirtyFlags & 0x5L;
            // The comment, injury time, player flag and detail text feed only the 0x5 bindings.
            // They are computed only when the goal changed or everything is dirty.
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
                // A null comment counts as not empty here, so it selects the comment banner
                // placement.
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
                    adPlacement = AdPlacement.MATCH_DAY_GOAL_EVENT_HOME_PRESENTER_BANNER;
                } else {
                    adPlacement = AdPlacement.MATCH_DAY_GOAL_EVENT_HOME_COMMENT_PRESENTER_BANNER;
                }
                // With homeScore "1" and injuryTime "2", the detail text is "1\n2", two lines.
                detailText = firstLine + injuryTime;
            } else {
                adPlacement = null;
                detailText = null;
                detailPlayer = false;
            }
            // A null goal gives null URLs, zero score and minutes, and false flags to the
            // adapters.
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
            // This branch is reached only with no dirty bits, and then neither adapter block below
            // runs.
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
            // The left and right views get identical data and differ only in the Boolean.TRUE or
            // Boolean.FALSE argument. What each side shows is left to the adapter.
            GoalBindingAdapterKt.setGoalScore(this.rightScoreText, homeGoal, isHome, Boolean.FALSE, goalPlayer, awayScore, elapsedMinutes);
            GoalBindingAdapterKt.setGoalTeamLogo(this.leftLogoImage, homeGoal, isHome, Boolean.TRUE, goalPlayer, homeTeamLogoUrl, awayTeamLogoUrl);
            GoalBindingAdapterKt.setGoalScore(this.leftScoreText, homeGoal, isHome, Boolean.TRUE, goalPlayer, awayScore, elapsedMinutes);
            GoalBindingAdapterKt.setGoalTeamLogo(this.rightLogoImage, homeGoal, isHome, Boolean.FALSE, goalPlayer, homeTeamLogoUrl, awayTeamLogoUrl);
        }
        // The comment include, banner placement, title and detail text do not read isHome, so a
        // change to the home flag alone skips them.
        if ((dirtyFlags & 0x5L) != 0) {
            this.genericCommentBinding.setActivity(goal);
            AdsBindingAdapterKt.setAdPlacement(this.bannerView, adPlacement);
            MatchDayBindingAdapterKt.setEventTitle(this.titleText, goal);
            GoalBindingAdapterKt.setGoalDetailText(this.playerText, detailText, detailPlayer);
        }
        // Runs the included comment binding's pending work in this same pass, after setActivity
        // above has handed it the goal.
        executeBindingsOn(genericCommentBinding);
    }
}
