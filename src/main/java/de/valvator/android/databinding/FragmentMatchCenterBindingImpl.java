/*
 * Concrete match-center binding that turns the facts LiveData of MatchFactsViewModel, the flows of
 * BwinViewModel and the secondFlag value into view state. Pending work is a bit set: 1 for a facts
 * change, 2 for secondFlag, 4 for the bwin model, 8 for the facts model and 32 for full
 * invalidation. executeBindings snapshots the bits and tests masks built from them: 0x2d drives
 * bindBwin, 0x29 the logos and round texts, and 0x2b the score, while 0x2f is any of them. Bits
 * from 0x40 upward are set only in the local copy to record which branch a derived value took.
 */
package de.valvator.android.databinding;

import de.valvator.android.BR;
import de.valvator.android.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import de.valvator.android.bindingadapter.BwinBindingAdapterKt;
import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchCenterBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.common.viewmodels.BwinViewModel;
import de.valvator.android.data.model.EventStatus;
import de.valvator.android.data.model.MatchFacts;
import de.valvator.android.data.model.Tournament;
import de.valvator.android.screens.matchcenter.MatchFactsViewModel;
import de.valvator.android.tracking.model.Source;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

import org.threeten.bp.Instant;

public class FragmentMatchCenterBindingImpl extends FragmentMatchCenterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 10 to 14 are the views reached by ID; slots 0 to 9 carry binding tags, so
        // mapBindings is asked for fifteen slots.
        sViewsWithIds.put(R.id.container_3, 10);
        sViewsWithIds.put(R.id.tab_layout, 11);
        sViewsWithIds.put(R.id.pager, 12);
        sViewsWithIds.put(R.id.guideline_start, 13);
        sViewsWithIds.put(R.id.guideline_end, 14);
    }

    private long mDirtyFlags = -1L;

    public FragmentMatchCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentMatchCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, 0, holds the facts LiveData. The casts below map array slots to the
        // constructor's view order.
        super(bindingComponent, root, 1

                , (de.valvator.android.views.BwinView) bindings[9]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0]
                , (androidx.fragment.app.FragmentContainerView) bindings[10]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (com.google.android.material.tabs.TabLayout) bindings[11]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (androidx.viewpager2.widget.ViewPager2) bindings[12]
                );

        this.bwinView.setTag(null);
        this.motionLayout.setTag(null);
        this.homeLogo.setTag(null);
        this.awayLogo.setTag(null);
        this.tournamentLogo.setTag(null);
        this.scorersText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.tournamentName.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 appears in every mask (0x2d, 0x2f, 0x29 and 0x2b), so a full invalidation
            // reruns every adapter.
            mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags | 1L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so a caller can tell the variable was not applied.
        if (BR.secondFlag == variableId) {
            setSecondFlag((java.lang.Boolean) variable);
        }
        else if (BR.bwinViewModel == variableId) {
            setBwinViewModel((de.valvator.android.common.viewmodels.BwinViewModel) variable);
        }
        else if (BR.matchFactsViewModel == variableId) {
            setMatchFactsViewModel((de.valvator.android.screens.matchcenter.MatchFactsViewModel) variable);
        }
        else if (BR.firstFlag == variableId) {
            setFirstFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBwinViewModel(@Nullable de.valvator.android.common.viewmodels.BwinViewModel BwinViewModel) {
        this.mBwinViewModel = BwinViewModel;
        synchronized(this) {
            // Bit 4 appears only in 0x2d and 0x2f, so among the adapters a new bwin model reruns
            // bindBwin alone.
            mDirtyFlags = mDirtyFlags | 4L;
        }
        notifyPropertyChanged(BR.bwinViewModel);
        super.requestRebind();
    }
    @Override
    public void setSecondFlag(@Nullable java.lang.Boolean SecondFlag) {
        this.mSecondFlag = SecondFlag;
        synchronized(this) {
            // Bit 2 appears only in 0x2b and 0x2f, so among the adapters a new secondFlag reruns
            // just the score.
            mDirtyFlags = mDirtyFlags | 2L;
        }
        notifyPropertyChanged(BR.secondFlag);
        super.requestRebind();
    }
    @Override
    public void setFirstFlag(@Nullable java.lang.Boolean FirstFlag) {
        this.mFirstFlag = FirstFlag;
    }
    @Override
    public void setMatchFactsViewModel(@Nullable de.valvator.android.screens.matchcenter.MatchFactsViewModel MatchFactsViewModel) {
        this.mMatchFactsViewModel = MatchFactsViewModel;
        synchronized(this) {
            // Bit 8 is in every mask, so a new facts model refreshes all bound views.
            mDirtyFlags = mDirtyFlags | 8L;
        }
        notifyPropertyChanged(BR.matchFactsViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock, so changes that land while the
            // adapters run set new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean secondFlag = this.mSecondFlag;
        BwinViewModel bwinViewModel = this.mBwinViewModel;
        MatchFactsViewModel matchFactsViewModel = this.mMatchFactsViewModel;
        EventStatus facts_Status = null;
        Instant facts_KickOff = null;
        int bundesliga3Id = 0;
        CoroutineScope bwinViewModelGetViewModelScope = null;
        Flow bwinViewModelTrackingParametersFlow = null;
        Flow bwinViewModelOddsFlow = null;

        // The bwin inputs are read only under 0x2d. With a null bwin model the flows and the scope
        // stay null and are passed to bindBwin as such.
        if ((dirtyFlags & 0x2dL) != 0) {
                // read Tournament.BUNDESLIGA_3.getId()
                bundesliga3Id = Tournament.BUNDESLIGA_3.getId();
                if (bwinViewModel != null) {
                    // read bwinViewModel.trackingParametersFlow
                    bwinViewModelTrackingParametersFlow = bwinViewModel.getTrackingParametersFlow();
                    bwinViewModelOddsFlow = bwinViewModel.getOddsFlow();
                    bwinViewModelGetViewModelScope = bwinViewModel.getCoroutineScope();
                }
        }

        // Starts true and keeps that value only when the tournament is BUNDESLIGA_3 or
        // CHAMPIONS_LEAGUE; the chain further below decides the other cases.
        boolean isBwinTournament = true;
        LiveData facts_ = null;
        MatchFacts mMatchFactsViewModelFacts_Value = null;
        java.lang.String facts_RoundName = null;
        boolean facts_IsPast = false;
        java.lang.String facts_RoundCode = null;
        java.lang.String facts_HomeLogo = null;
        java.lang.String facts_TournamentName = null;
        List facts_Periods = null;
        java.lang.String facts_AwayLogo = null;
        java.lang.String facts_Title = null;
        int facts_HomeGoals = 0;
        boolean scoreIsPast = false;
        int facts_AwayGoals = 0;
        boolean facts_IsFriendly = false;
        int facts_TournamentId = 0;
        int isBundesliga3 = 0;

        if ((dirtyFlags & 0x2fL) != 0) {

                if (matchFactsViewModel != null) {
                    // read matchFactsViewModel.facts
                    facts_ = matchFactsViewModel.getFacts();
                }
                // Re-registered on each pass so slot 0 follows the facts LiveData of the current
                // model; a null model drops the subscription.
                updateLiveDataRegistration(0, facts_);


                if (facts_ != null) {
                    // read matchFactsViewModel.facts.value
                    mMatchFactsViewModelFacts_Value = (MatchFacts) facts_.getValue();
                }


                // 0x29 leaves out bit 2, so a secondFlag-only change skips these reads and the
                // adapters fed by them.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (mMatchFactsViewModelFacts_Value != null) {
                        facts_RoundName = mMatchFactsViewModelFacts_Value.getRoundName();
                        facts_IsPast = mMatchFactsViewModelFacts_Value.isFinished();
                        facts_RoundCode = mMatchFactsViewModelFacts_Value.getRoundName();
                        facts_HomeLogo = mMatchFactsViewModelFacts_Value.getHomeLogo();
                        facts_TournamentName = mMatchFactsViewModelFacts_Value.getTournamentName();
                        facts_Periods = mMatchFactsViewModelFacts_Value.getPeriods();
                        facts_AwayLogo = mMatchFactsViewModelFacts_Value.getAwayLogo();
                        facts_Title = mMatchFactsViewModelFacts_Value.getRoundName();
                    }
                    if((dirtyFlags & 0x29L) != 0) {
                        // Bits 0x80 and 0x40 only record, in this local copy, which branch the
                        // finished flag took.
                        if(facts_IsPast) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                }
                // 0x2b is a superset of 0x29, so whenever the logo block runs these values are
                // read too. pastOrFriendly below relies on facts_IsFriendly being set here.
                if ((dirtyFlags & 0x2bL) != 0 && mMatchFactsViewModelFacts_Value != null) {
                        facts_HomeGoals = mMatchFactsViewModelFacts_Value.getHomeScore();
                        facts_KickOff = mMatchFactsViewModelFacts_Value.getMatchDay();
                        scoreIsPast = mMatchFactsViewModelFacts_Value.isFinished();
                        facts_AwayGoals = mMatchFactsViewModelFacts_Value.getAwayScore();
                        facts_IsFriendly = mMatchFactsViewModelFacts_Value.isLive();
                }
                // With no facts the tournament id stays 0 and the status stays null, and the
                // comparisons below use those defaults.
                if ((dirtyFlags & 0x2dL) != 0) {
                    if (mMatchFactsViewModelFacts_Value != null) {
                        // read facts.status
                        facts_Status = mMatchFactsViewModelFacts_Value.getCurrentPhase();
                        // read facts.tournamentId
                        facts_TournamentId = mMatchFactsViewModelFacts_Value.getTournamentId();
                    }
                    // read (facts.tournamentId) == (Tournament.BUNDESLIGA_3.getId())
                    if (facts_TournamentId == bundesliga3Id) {
                        isBundesliga3 = 1;
                    } else {
                        isBundesliga3 = 0;
                    }
                    if((dirtyFlags & 0x2dL) != 0) {
                        // 0x800 marks a BUNDESLIGA_3 match and 0x400 marks any other; only the
                        // 0x400 case goes on to the CHAMPIONS_LEAGUE test.
                        if(isBundesliga3 != 0) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
        }
        boolean pastOrFriendly;
        if ((dirtyFlags & 0x29L) != 0) {
            // Example: finished true gives true at once; finished false with isLive true gives
            // true; both false give false. When no 0x29 bit is set, the value is false.
            pastOrFriendly = facts_IsPast ? true : facts_IsFriendly;
        } else {
            pastOrFriendly = false;
        }
        int isBundesliga3OrChampionsLeague;
        // Reached only for a match that is not BUNDESLIGA_3, since 0x400 is set only in that
        // branch.
        if ((dirtyFlags & 0x400L) != 0 && facts_TournamentId == Tournament.CHAMPIONS_LEAGUE.getId()) {
            isBundesliga3OrChampionsLeague = 1;
        } else {
            isBundesliga3OrChampionsLeague = 0;
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            // A BUNDESLIGA_3 match forces the combined flag to 1. The result is then recorded as
            // 0x200 when either tournament matched, or 0x100 when neither did.
            if (isBundesliga3 != 0) {
                isBundesliga3OrChampionsLeague = 1;
            }
            if((dirtyFlags & 0x2dL) != 0) {
                if(isBundesliga3OrChampionsLeague != 0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
        } else {
            isBundesliga3OrChampionsLeague = 0;
        }
        // The FRIENDLY_GAME_BVB test runs only when 0x100 says that neither earlier tournament
        // matched.
        boolean isFriendlyGameBvb = (dirtyFlags & 0x100L) != 0 && facts_TournamentId == Tournament.FRIENDLY_GAME_BVB.getId();
        // true for 3. Liga, Champions League and BVB friendly games
        if ((dirtyFlags & 0x2dL) != 0) {
            // Trace: a CHAMPIONS_LEAGUE id sets 0x400, then the combined flag 1 and 0x200, so
            // isBwinTournament stays true. An id matching none of the three sets 0x100, the
            // friendly test fails, and isBwinTournament becomes false.
            if (isBundesliga3OrChampionsLeague == 0) {
                isBwinTournament = isFriendlyGameBvb;
            }
        } else {
            isBwinTournament = false;
        }
        if ((dirtyFlags & 0x2dL) != 0) {

            // Receives the match status, the odds flow, the MATCH_CENTER source, the scope, the
            // tournament flag and the tracking flow. Any of the object arguments can be null when
            // its model or facts are missing.
            BwinBindingAdapterKt.bindBwin(this.bwinView, facts_Status, bwinViewModelOddsFlow, Source.MATCH_CENTER, bwinViewModelGetViewModelScope, isBwinTournament, bwinViewModelTrackingParametersFlow);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // Logos are dimmed according to pastOrFriendly and then loaded from the URLs read
            // above; a null URL reaches loadImage unchanged.
            MatchCenterBindingAdapterKt.setPastMatchAlpha(this.homeLogo, pastOrFriendly);
            ImageViewBindingAdapterKt.loadImage(this.homeLogo, facts_HomeLogo, java.lang.Boolean.TRUE, null, null, null);
            ViewBindingAdapterKt.setVisible(this.awayLogo, scoreIsPast);
            MatchCenterBindingAdapterKt.setPastMatchAlpha(this.awayLogo, pastOrFriendly);
            ImageViewBindingAdapterKt.loadImage(this.awayLogo, facts_AwayLogo, java.lang.Boolean.TRUE, null, null, null);
            MatchCenterBindingAdapterKt.setTournamentIcon(this.tournamentLogo, facts_TournamentId, scoreIsPast);
            MatchBindingAdapterKt.setPeriodText(this.scorersText, facts_Periods);
            MatchBindingAdapterKt.setRoundName(this.timeText, facts_TournamentId, facts_RoundName, facts_Title, facts_RoundCode);
            // facts_KickOff is read in the 0x2b block, which runs whenever this one does.
            MatchBindingAdapterKt.setTime(this.dateText, facts_KickOff);
            MatchBindingAdapterKt.setTournamentName(this.tournamentName, facts_TournamentId, facts_TournamentName);
        }
        if ((dirtyFlags & 0x2bL) != 0) {

            // Runs on a secondFlag change as well. It passes the nullable secondFlag, the kickoff
            // instant and the goals, which default to null and 0 when no facts are present.
            MatchBindingAdapterKt.setMatchScore(this.statusText, facts_IsFriendly, scoreIsPast, secondFlag, facts_KickOff, facts_HomeGoals, facts_AwayGoals);
        }
    }
}
