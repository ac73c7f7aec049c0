/*
 * Binds a match header by observing launch information from LaunchViewModel and a match id from
 * MatchEventsViewModel, and combining them with a nullable isFavorite flag. Setters and LiveData
 * callbacks each set one bit of mDirtyFlags: 0x1 for the match id, 0x2 for launch info, 0x4 for
 * the launch view model, 0x8 for isFavorite and 0x10 for the match events view model.
 * invalidateAll sets 0x20. executeBindings clears the flags under the lock, recomputes the
 * launch-info group and the match-id group only when their masks hit, and hands the values to
 * binding adapters.
 */
package de.valvator.android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.valvator.android.BR;

public class FragmentMatchEventsBindingImpl extends FragmentMatchEventsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Three view ids without binding expressions are placed in slots 9, 10 and 11 of the array
        // that mapBindings fills; the lower slots come from the root and the layout's bound views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131363201, 9);
        sViewsWithIds.put(2131362777, 10);
        sViewsWithIds.put(2131362392, 11);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public FragmentMatchEventsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentMatchEventsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields: id 0 for the match id and id 1 for
        // launch info, as handled in onFieldChange.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (de.valvator.android.views.BvbRotatedTextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (de.valvator.android.views.BvbRotatedTextView) bindings[9]
            );
        this.addButton.setTag(null);
        this.awayTeamBadge.setTag(null);
        this.awayTeamName.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.homeTeamBadge.setTag(null);
        this.homeTeamName.setTag(null);
        this.matchScore.setTag(null);
        this.matchTime.setTag(null);
        this.tournamentName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed. The value 0x20 is part of every mask executeBindings tests
                // (0x26, 0x39, 0x28), so it forces every view group to be rewritten.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the match id LiveData and id 1 is the launch info LiveData, matching the
        // updateLiveDataRegistration calls. For either one, only fieldId BR._all sets the bit and
        // returns true.
        switch (localFieldId) {
            case 0 :
                return onChangeMatchEventsViewModelMatchId((androidx.lifecycle.LiveData<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeLaunchViewModelLaunchInfo((androidx.lifecycle.LiveData<de.valvator.android.data.model.LaunchInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMatchEventsViewModelMatchId(androidx.lifecycle.LiveData<java.lang.Long> MatchEventsViewModelMatchId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLaunchViewModelLaunchInfo(androidx.lifecycle.LiveData<de.valvator.android.data.model.LaunchInfo> LaunchViewModelLaunchInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Three variables are accepted and any other id returns false; a value of the wrong type
        // for a known id fails its cast.
        boolean variableSet = true;
        if (BR.launchViewModel == variableId) {
            setLaunchViewModel((de.valvator.android.LaunchViewModel) variable);
        }
        else if (BR.isFavorite == variableId) {
            setIsFavorite((java.lang.Boolean) variable);
        }
        else if (BR.matchEventsViewModel == variableId) {
            setMatchEventsViewModel((de.valvator.android.screens.matchevents.MatchEventsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFavorite(@Nullable java.lang.Boolean IsFavorite) {
        this.isFavorite = IsFavorite;
        synchronized(this) {
            // Bit 0x8 is in masks 0x28 and 0x39, so a favourite change updates the add button and
            // also reruns bindMatchId, which takes the same flag.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.isFavorite);
        super.requestRebind();
    }
    @Override
    public void setLaunchViewModel(@Nullable de.valvator.android.LaunchViewModel LaunchViewModel) {
        this.launchViewModel = LaunchViewModel;
        synchronized(this) {
            // Bit 0x4 falls in 0x26, so the new view model's launch info is read and registered
            // again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.launchViewModel);
        super.requestRebind();
    }
    @Override
    public void setMatchEventsViewModel(@Nullable de.valvator.android.screens.matchevents.MatchEventsViewModel MatchEventsViewModel) {
        this.matchEventsViewModel = MatchEventsViewModel;
        synchronized(this) {
            // Bit 0x10 falls only in 0x39, so the match id LiveData is reread and registered while
            // the launch views stay as they are.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.matchEventsViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.LaunchViewModel launchViewModel = this.launchViewModel;
        boolean launchInfoValueIsLive = false;
        java.lang.String launchInfoGetTitle = null;
        int launchInfoGetMatchTime = 0;
        de.valvator.android.data.model.Tournament launchInfoGetTournament = null;
        int launchInfoGetAwayScore = 0;
        int launchInfoGetHomeScore = 0;
        java.lang.Long matchEventsViewModelMatchId = null;
        boolean isFavoriteInversebooleanValue = false;
        java.lang.Boolean isFavorite = this.isFavorite;
        androidx.lifecycle.LiveData<java.lang.Long> matchEventsViewModelMatchId1 = null;
        androidx.lifecycle.LiveData<de.valvator.android.data.model.LaunchInfo> launchViewModelLaunchInfo = null;
        de.valvator.android.screens.matchevents.MatchEventsViewModel matchEventsViewModel = this.matchEventsViewModel;
        de.valvator.android.data.model.LaunchInfo launchInfoGetValue = null;
        java.lang.String matchTimeText = null;
        java.lang.String matchScoreText = null;

        // The mask 0x26 joins the full-rebind, launch view model and launch info bits. When the
        // LiveData or its value is null, the defaults stay: not live, a null title and tournament,
        // and scores and match time of 0.
        if ((dirtyFlags & 0x26L) != 0) {

            if (launchViewModel != null) {
                // read launchViewModel.launchInfo
                launchViewModelLaunchInfo = launchViewModel.getLaunchInfo();
            }

            updateLiveDataRegistration(1, launchViewModelLaunchInfo);


            if (launchViewModelLaunchInfo != null) {
                // read launchViewModel.launchInfo.getValue()
                launchInfoGetValue = launchViewModelLaunchInfo.getValue();
            }


            if (launchInfoGetValue != null) {
                launchInfoValueIsLive = launchInfoGetValue.isLive();
                launchInfoGetTitle = launchInfoGetValue.getTitle();
                launchInfoGetMatchTime = launchInfoGetValue.getMatchTime();
                launchInfoGetTournament = launchInfoGetValue.getTournament();
                launchInfoGetAwayScore = launchInfoGetValue.getAwayScore();
                launchInfoGetHomeScore = launchInfoGetValue.getHomeScore();
            }

            // The match time is formatted through the stringFormatInt resource, looked up via the
            // matchScore view's resources; with no launch info, the integer 0 is formatted.
            matchTimeText = java.lang.String.format(this.matchScore.getResources().getString(de.valvator.android.R.string.stringFormatInt), java.lang.Integer.valueOf(launchInfoGetMatchTime));
            // Home score comes first, so home 2 and away 1 give "2 : 1", and missing launch info
            // gives "0 : 0".
            matchScoreText = launchInfoGetHomeScore + " : " + launchInfoGetAwayScore;
        }
        // The mask 0x39 joins the full-rebind, match events view model, isFavorite and match id
        // bits. It includes isFavorite because bindMatchId below needs it, so a favourite change
        // alone also rereads the match id.
        if ((dirtyFlags & 0x39L) != 0) {

            if ((dirtyFlags & 0x28L) != 0) {

                    // safeUnbox turns a null Boolean into false, so setVisible gets true when
                    // isFavorite is null or false, and false only when it is TRUE.
                    isFavoriteInversebooleanValue = !ViewDataBinding.safeUnbox(isFavorite);
            }

            if (matchEventsViewModel != null) {
                // read matchEventsViewModel.matchId
                matchEventsViewModelMatchId1 = matchEventsViewModel.getMatchId();
            }

            // Uses local id 0, which onFieldChange maps to the match id handler; null is passed
            // when there is no match events view model.
            updateLiveDataRegistration(0, matchEventsViewModelMatchId1);


            if (matchEventsViewModelMatchId1 != null) {
                // read matchEventsViewModel.matchId.getValue()
                matchEventsViewModelMatchId = matchEventsViewModelMatchId1.getValue();
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            de.valvator.android.bindingadapter.ViewBindingAdapterKt.setVisible(this.addButton, isFavoriteInversebooleanValue);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            // Both badges get the same live flag and title and differ only in the last argument:
            // FALSE for the away badge and TRUE for the home badge.
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.bindLaunchImage(this.awayTeamBadge, launchInfoValueIsLive, launchInfoGetTitle, java.lang.Boolean.FALSE);
            // The tournament goes to two adapters, a logo adapter applied to awayTeamName and a
            // name adapter applied to tournamentName; both receive null when there is no launch
            // info.
            de.valvator.android.bindingadapter.MatchBindingAdapterKt.bindTournamentLogo(this.awayTeamName, launchInfoGetTournament);
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.bindLaunchImage(this.homeTeamBadge, launchInfoValueIsLive, launchInfoGetTitle, java.lang.Boolean.TRUE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchScore, matchScoreText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.matchTime, matchTimeText);
            de.valvator.android.bindingadapter.MatchBindingAdapterKt.bindTournamentName(this.tournamentName, launchInfoGetTournament);
        }
        if ((dirtyFlags & 0x39L) != 0) {

            // homeTeamName receives the match id, which is null until the LiveData holds a value,
            // together with the raw isFavorite, which may also be null.
            de.valvator.android.bindingadapter.MatchEventsBindingAdapterKt.bindMatchId(this.homeTeamName, matchEventsViewModelMatchId, isFavorite);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): matchEventsViewModel.matchId
        flag 1 (0x2L): launchViewModel.launchInfo
        flag 2 (0x4L): launchViewModel
        flag 3 (0x8L): isFavorite
        flag 4 (0x10L): matchEventsViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
