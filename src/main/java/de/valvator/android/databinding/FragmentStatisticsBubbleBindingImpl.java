/*
 * Binds the statistics bubble layout to three view models. Match facts supply team names, scores,
 * logos and match phase. Club-name modifiers, observed as a StateFlow, are applied to how team
 * names are shown. The statistics model supplies the team-statistics toggle that colours the two
 * value views, and the refreshing flag for the SwipeRefreshLayout. Setters and the four change
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings then snapshots and
 * clears those bits under the object lock, re-reads and re-registers the sources whose masks are
 * hit, and pushes values to views through binding adapter functions.
 */
package de.valvator.android.databinding;

import de.valvator.android.bindingadapter.MatchCenterBindingAdapterKt;
import de.valvator.android.BR;
import de.valvator.android.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LiveData;

import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.SwipeRefreshBindingAdapterKt;
import de.valvator.android.bindingadapter.TextViewBindingAdapterKt;
import de.valvator.android.data.model.MatchFacts;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

public class FragmentStatisticsBubbleBindingImpl extends FragmentStatisticsBubbleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Slots 9 to 12 hold views located by id; slots 0 to 8 are the tagged views that receive
     * values.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex = new android.util.SparseIntArray();
    static {
        viewIdToIndex.put(R.id.motion_layout, 9);
        viewIdToIndex.put(R.id.content_view, 10);
        viewIdToIndex.put(R.id.text_view_one, 11);
        viewIdToIndex.put(R.id.recycler_view_2, 12);
    }
    @NonNull
    private final de.valvator.android.views.SwipeRefreshMotionLayout rootLayout;
    /**
     * Bits: 0x1 team-statistics LiveData, 0x2 modifier StateFlow, 0x4 facts LiveData, 0x8
     * refreshing LiveData, 0x10 match-facts model set, 0x20 modifier model set, 0x40 statistics
     * model set, 0x80 full rebind. It holds -1 until the constructor's invalidateAll sets it to
     * 0x80, and every access is synchronized on this.
     */
    private long dirtyFlags = -1L;

    public FragmentStatisticsBubbleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills all 13 slots in a single walk of the inflated hierarchy.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdToIndex));
    }
    private FragmentStatisticsBubbleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of watched sources, matching local ids 0 to 3 used in onFieldChange and
        // executeBindings.
        super(bindingComponent, root, 4
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[10]
                , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[12]
                , (android.widget.TextView) bindings[11]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // mapBindings has already used the tags on these views to place them, so each one is
        // cleared.
        this.homeTeamLogo.setTag(null);
        this.awayTeamLogo.setTag(null);
        this.rootLayout = (de.valvator.android.views.SwipeRefreshMotionLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.swipeRefreshLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.valueView.setTag(null);
        this.awayValueView.setTag(null);
        this.homeValueView.setTag(null);
        setRootTag(root);
        // Forces a first full pass so all views are filled before any source emits.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is in every mask used by executeBindings (0xb6, 0x94, 0xc9, 0xc1 and 0xc8), so
            // every view is rebound.
            dirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are distinct, so the order of the checks does not matter; an unmatched id
        // returns false.
        boolean variableSet = true;
        if (BR.matchFactsViewModel == variableId) {
            setMatchFactsViewModel((de.valvator.android.screens.matchcenter.MatchFactsViewModel) variable);
        }
        else if (BR.clubNameModifierViewModel == variableId) {
            setClubNameModifierViewModel((de.valvator.android.common.viewmodels.ClubNameModifierViewModel) variable);
        }
        else if (BR.statisticsViewModel == variableId) {
            setStatisticsViewModel((de.valvator.android.screens.statistics.StatisticsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClubNameModifierViewModel(@Nullable de.valvator.android.common.viewmodels.ClubNameModifierViewModel ClubNameModifierViewModel) {
        this.mClubNameModifierViewModel = ClubNameModifierViewModel;
        synchronized(this) {
            // 0x20 reaches only the 0xb6 block, so a new modifier model refreshes the StateFlow
            // registration and the two club names, but not scores, logos or colours.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clubNameModifierViewModel);
        super.requestRebind();
    }
    @Override
    public void setMatchFactsViewModel(@Nullable de.valvator.android.screens.matchcenter.MatchFactsViewModel MatchFactsViewModel) {
        this.mMatchFactsViewModel = MatchFactsViewModel;
        synchronized(this) {
            // 0x10 is in both 0xb6 and 0x94, so names, scores, logos and the facts LiveData
            // registration are all redone.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.matchFactsViewModel);
        super.requestRebind();
    }
    @Override
    public void setStatisticsViewModel(@Nullable de.valvator.android.screens.statistics.StatisticsViewModel StatisticsViewModel) {
        this.mStatisticsViewModel = StatisticsViewModel;
        synchronized(this) {
            // 0x40 is in both 0xc1 and 0xc8, so both statistics LiveData values are reread and
            // re-registered.
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.statisticsViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids: 0 is isTeamStatistics, 1 is the getModifiers StateFlow, 2 is getFacts and 3
        // is isRefreshing. Each handler sets one bit and returns true only for fieldId 0, which is
        // a change of the whole value.
        switch (localFieldId) {
            case 0 :
                return on1stLDThirdLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return on2ndLDSecondStateFlowChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 2 :
                return on2ndLDFirstLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return on1stLDSecondLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean on1stLDThirdLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LDThirdLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean on2ndLDSecondStateFlowChanged(kotlinx.coroutines.flow.StateFlow LDSecondStateFlow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean on2ndLDFirstLiveDataChanged(androidx.lifecycle.LiveData<de.valvator.android.data.model.MatchFacts> LDFirstLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean on1stLDSecondLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LDSecondLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes that arrive mid-pass set bits for the
            // next pass rather than being dropped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        de.valvator.android.screens.matchcenter.MatchFactsViewModel matchFactsViewModel = this.mMatchFactsViewModel;
        de.valvator.android.common.viewmodels.ClubNameModifierViewModel clubNameModifierViewModel = this.mClubNameModifierViewModel;
        de.valvator.android.screens.statistics.StatisticsViewModel statisticsViewModel = this.mStatisticsViewModel;
        List clubNameModifiers = null;
        int homeScore = 0;
        boolean preMatch = false;
        String homeName = null;
        String awayName = null;
        int awayScore = 0;
        boolean live = false;
        String homeLogo = null;
        String awayLogo = null;
        int homeValueViewTextColor = 0;
        int awayValueViewTextColor = 0;
        Boolean refreshing = null;

        // Example: a new modifier list arrives, so dirtyFlags is 0x2. 0x2 & 0xb6 enters this
        // block, but 0x2 & 0x94 is 0, so later only the two setClubName calls run.
        if ((dirtyFlags & 0xb6L) != 0) {

            LiveData LDFirstLiveData = null;
            if (matchFactsViewModel != null) {
                LDFirstLiveData = matchFactsViewModel.getFacts();
            }
            // Facts and modifiers are re-registered together because both feed setClubName; a
            // change in either one rereads both.
            updateLiveDataRegistration(2, LDFirstLiveData);

            StateFlow LDSecondStateFlow = null;
            if (clubNameModifierViewModel != null) {
                LDSecondStateFlow = clubNameModifierViewModel.getModifiers();
            }
            // A StateFlow goes through the Kotlin helper instead of updateLiveDataRegistration;
            // that helper ties the flow to local id 1.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, LDSecondStateFlow);

            MatchFacts matchFacts = null;
            if (LDFirstLiveData != null) {
                // matchFacts stays null when there is no model, LiveData or value. In that case
                // the scores stay 0, the logos stay null and both phase flags stay false.
                matchFacts = (MatchFacts) LDFirstLiveData.getValue();
            }
            if (LDSecondStateFlow != null) {
                clubNameModifiers = (List) LDSecondStateFlow.getValue();
            }

            if ((dirtyFlags & 0x94L) != 0) {
                if (matchFacts != null) {
                    homeScore = matchFacts.getHomeScore();
                    // preMatch is true only when the current phase is exactly
                    // EventStatus.PRE_EVENT.
                    preMatch = matchFacts.getCurrentPhase() == de.valvator.android.data.model.EventStatus.PRE_EVENT;
                    homeLogo = matchFacts.getHomeLogo();
                    awayScore = matchFacts.getAwayScore();
                    live = matchFacts.isLive();
                    awayLogo = matchFacts.getAwayLogo();
                }
                if(preMatch) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            // Names are read outside the 0x94 check because setClubName runs on every 0xb6 change,
            // including a change that only touched the modifiers.
            if (matchFacts != null) {
                homeName = matchFacts.getHomeTeamName();
                awayName = matchFacts.getAwayTeamName();
            }
        }
        if ((dirtyFlags & 0xc9L) != 0) {
            if ((dirtyFlags & 0xc1L) != 0) {

                LiveData<Boolean> LDThirdLiveData = null;
                if (statisticsViewModel != null) {
                    LDThirdLiveData = statisticsViewModel.isTeamStatistics();
                }
                // Registers local id 0 to the current model's team-statistics LiveData, or to null
                // when there is no model.
                updateLiveDataRegistration(0, LDThirdLiveData);

                // safeUnbox maps a null model, LiveData or value to false.
                boolean firstOptionSelected = ViewDataBinding.safeUnbox(LDThirdLiveData != null ? LDThirdLiveData.getValue() : null);
                if(firstOptionSelected) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                // true gives homeValueView R.color.dortmund_yellow and awayValueView R.color.gray; false swaps
                // them.
                homeValueViewTextColor = firstOptionSelected ? ViewDataBinding.getColorFromResource(this.homeValueView, R.color.dortmund_yellow) : ViewDataBinding.getColorFromResource(this.homeValueView, R.color.gray);

                boolean firstOptionSelectedNegated = !firstOptionSelected;
                if ((dirtyFlags & 0xc1L) != 0) {
                    if(firstOptionSelectedNegated) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                awayValueViewTextColor = firstOptionSelectedNegated ? ViewDataBinding.getColorFromResource(this.awayValueView, R.color.dortmund_yellow) : ViewDataBinding.getColorFromResource(this.awayValueView, R.color.gray);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                LiveData<Boolean> LDSecondLiveData = null;
                if (statisticsViewModel != null) {
                    LDSecondLiveData = statisticsViewModel.isRefreshing();
                }
                // Registers local id 3; refreshing stays null without a model or LiveData and is
                // passed to setRefreshing as null.
                updateLiveDataRegistration(3, LDSecondLiveData);

                if (LDSecondLiveData != null) {
                    refreshing = LDSecondLiveData.getValue();
                }
            }
        }

        // neitherPreMatchNorLive is !(preMatch || live) and is computed only when a facts bit is
        // set. Example: preMatch false and live false give true, while preMatch true gives false
        // whatever live is. With no facts both flags are false, so the value is true alongside
        // scores of 0 and 0.
        long matchFactsDirtyFlags = dirtyFlags & 0x94L;
        boolean neitherPreMatchNorLive = matchFactsDirtyFlags != 0 ? !(preMatch ? true : live) : false;
        if (matchFactsDirtyFlags != 0) {
            // Logos and the result text are reloaded only on facts changes, not on modifier or
            // statistics changes.
            ImageViewBindingAdapterKt.loadImage(this.homeTeamLogo, homeLogo, true, null, null, null);
            ImageViewBindingAdapterKt.loadImage(this.awayTeamLogo, awayLogo, true, null, null, null);
            TextViewBindingAdapterKt.setMatchResult(this.valueView, homeScore, awayScore, neitherPreMatchNorLive, live);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            SwipeRefreshBindingAdapterKt.setRefreshing(this.swipeRefreshLayout, refreshing);
        }
        if ((dirtyFlags & 0xb6L) != 0) {
            // Both names use the same modifier list, which is null when no modifier model is set.
            MatchCenterBindingAdapterKt.setClubName(this.titleView, homeName, clubNameModifiers);
            MatchCenterBindingAdapterKt.setClubName(this.subtitleView, awayName, clubNameModifiers);
        }
        // The same 0xc1 mask that computed the colours guards writing them, so the zero defaults
        // are never written.
        if ((dirtyFlags & 0xc1L) != 0) {
            this.awayValueView.setTextColor(awayValueViewTextColor);
            this.homeValueView.setTextColor(homeValueViewTextColor);
        }
    }
}
