/*
 * Concrete binding for the live bar that keeps its pending work in a bit set: 1 marks a change of
 * the periods LiveData, 2 a change of the launch-info StateFlow, 4 a new launch view model, 8 a
 * new match-facts view model and 16 a full invalidation. Setters and observer callbacks OR their
 * bit under the object lock and request a rebind. executeBindings then snapshots the bits,
 * re-subscribes to the current LiveData and StateFlow, reads their values and pushes them into the
 * two logos, the score text and the match status view.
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

import kotlinx.coroutines.flow.StateFlow;

public class FragmentLiveBarBindingImpl extends FragmentLiveBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the container is found by ID, at slot 5; slots 0 to 4 are the views carrying
        // binding expressions, which is why mapBindings is asked for six slots.
        sViewsWithIds.put(R.id.container_2, 5);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports work even before the
     * constructor's invalidateAll narrows the value to 16.
     */
    private long mDirtyFlags = -1L;

    public FragmentLiveBarBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentLiveBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 reserves two observable slots: 0 for the periods LiveData and 1 for the
        // launch-info StateFlow. Mind the slot order in the casts: homeLogo comes from slot 3 and
        // awayLogo from slot 1.
        super(bindingComponent, root, 2

                , (androidx.fragment.app.FragmentContainerView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (de.valvator.android.views.MatchStatusView) bindings[4]
                );

        this.homeLogo.setTag(null);
        this.awayLogo.setTag(null);
        this.statusText.setTag(null);
        this.root.setTag(null);
        this.matchStatus.setTag(null);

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
            // Bit 16 is included in both masks tested in executeBindings (0x1f and 0x16), so a
            // full invalidation reruns every adapter.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given at registration: 0 for the LiveData and 1 for the
        // StateFlow. Any other id is ignored and returns false.
        switch (localFieldId) {
        case 0 :
            return onLiveDataChanged((androidx.lifecycle.LiveData) object, fieldId);
        case 1 :
            return onFlowChanged((kotlinx.coroutines.flow.StateFlow) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChanged(LiveData LiveData, int fieldId) {
        switch (fieldId) {
            // fieldId 0 stands for a change of the whole value. Returning true tells the base
            // class the change matters, so a rebind is scheduled.
            case 0: {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags | 1L;
                    }
                return true;
            }
        }
        return false;
    }
    private boolean onFlowChanged(StateFlow StateFlow, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags = mDirtyFlags | 2L;
                    }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids this layout does not declare return false, so a caller can tell the variable was not
        // applied.
        if (BR.launchViewModel == variableId) {
            setLaunchViewModel((de.valvator.android.common.viewmodels.LaunchViewModel) variable);
        }
        else if (BR.matchFactsViewModel == variableId) {
            setMatchFactsViewModel((de.valvator.android.screens.matchcenter.MatchFactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLaunchViewModel(@Nullable de.valvator.android.common.viewmodels.LaunchViewModel LaunchViewModel) {
        // The field is written before the bit is set, so the rebind that follows reads the new
        // model. notifyPropertyChanged informs anyone observing this binding itself.
        this.mLaunchViewModel = LaunchViewModel;
        synchronized(this) {
            mDirtyFlags = mDirtyFlags | 4L;
        }
        notifyPropertyChanged(BR.launchViewModel);
        super.requestRebind();
    }
    @Override
    public void setMatchFactsViewModel(@Nullable de.valvator.android.screens.matchcenter.MatchFactsViewModel MatchFactsViewModel) {
        this.mMatchFactsViewModel = MatchFactsViewModel;
        synchronized(this) {
            mDirtyFlags = mDirtyFlags | 8L;
        }
        notifyPropertyChanged(BR.matchFactsViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and clear happen under the lock. A change that arrives while the
            // adapters run then sets fresh bits and leads to another pass instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.common.viewmodels.LaunchViewModel LaunchViewModel = mLaunchViewModel;
        de.valvator.android.screens.matchcenter.MatchFactsViewModel MatchFactsViewModel = mMatchFactsViewModel;
        androidx.lifecycle.LiveData facts_ = null;
        kotlinx.coroutines.flow.StateFlow LaunchViewModelLaunchInfo = null;
        java.lang.String launchInfoHomeLogo = null;
        de.valvator.android.data.model.LaunchInfo launchInfoValue = null;
        boolean booleanValuesFalseBooleanValuesTrue = false;
        java.util.List launchInfoPeriods = null;
        de.valvator.android.data.model.EventStatus launchInfoStatus = null;
        boolean launchInfoStatusEqualsDeBvb09AndroidDataModelEventStatusMID_EVENT = false;
        int launchInfoAwayGoals = 0;
        int launchInfoHomeGoals = 0;
        boolean launchInfoStatusEqualsDeBvb09AndroidDataModelEventStatusPRE_EVENT = false;

        if ((dirtyFlags & 0x1fL) != 0) {

                if (LaunchViewModel != null) {
                    // read launchViewModel.launchInfo
                    LaunchViewModelLaunchInfo = LaunchViewModel.getLaunchInfo();
                }
                // Registration runs on every pass so the binding follows the StateFlow of the
                // current view model. A null view model passes null, which drops the old
                // subscription.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, LaunchViewModelLaunchInfo);

                if (MatchFactsViewModel != null) {
                    // read matchFactsViewModel.periods
                    facts_ = MatchFactsViewModel.getPeriods();
                }
                updateLiveDataRegistration(0, facts_);


                if (LaunchViewModelLaunchInfo != null) {
                    // read launchViewModel.launchInfo.value
                    launchInfoValue = (de.valvator.android.data.model.LaunchInfo) LaunchViewModelLaunchInfo.getValue();
                }
                if (facts_ != null) {
                    // read matchFactsViewModel.periods.value
                    launchInfoPeriods = (java.util.List) facts_.getValue();
                }


                // 0x16 covers bits 2, 4 and 16: a new launch-info value, a new launch view model
                // or a full invalidation. A change of periods alone (bit 1) or a new match-facts
                // model (bit 8) skips this block and leaves the logos and score text untouched.
                if ((dirtyFlags & 0x16L) != 0) {
                    // With no launch info every value keeps its default: logo null, home flag
                    // false, goals 0 and status null. A null status makes both status comparisons
                    // false, and safeUnbox turns a null score into 0.
                    if (launchInfoValue != null) {
                        // read launchInfo.home
                        booleanValuesFalseBooleanValuesTrue = launchInfoValue.isHomeMatch();
                        // read launchInfo.homeLogo
                        launchInfoHomeLogo = launchInfoValue.getOpponentLogoUrl();
                        // read launchInfo.homeGoals
                        launchInfoHomeGoals = androidx.databinding.ViewDataBinding.safeUnbox(launchInfoValue.getHomeScore());
                        // read launchInfo.status
                        launchInfoStatus = launchInfoValue.getStatus();
                        // read launchInfo.awayGoals
                        launchInfoAwayGoals = androidx.databinding.ViewDataBinding.safeUnbox(launchInfoValue.getOpponentScore());
                    }


                    // read launchInfo.status == EventStatus.PRE_EVENT
                    launchInfoStatusEqualsDeBvb09AndroidDataModelEventStatusPRE_EVENT = (launchInfoStatus) == (de.valvator.android.data.model.EventStatus.PRE_EVENT);
                    // read launchInfo.status == EventStatus.MID_EVENT
                    launchInfoStatusEqualsDeBvb09AndroidDataModelEventStatusMID_EVENT = (launchInfoStatus) == (de.valvator.android.data.model.EventStatus.MID_EVENT);
                }
        }
        if ((dirtyFlags & 0x16L) != 0) {

            // Both images receive the same home flag and logo URL; only the last argument, FALSE
            // for the home image and TRUE for the away image, tells them apart.
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.bindOpponentLogo(this.homeLogo, booleanValuesFalseBooleanValuesTrue, launchInfoHomeLogo, java.lang.Boolean.FALSE);
            de.valvator.android.bindingadapter.ImageViewBindingAdapterKt.bindOpponentLogo(this.awayLogo, booleanValuesFalseBooleanValuesTrue, launchInfoHomeLogo, java.lang.Boolean.TRUE);
            de.valvator.android.bindingadapter.TextViewBindingAdapterKt.bindLiveScore(this.statusText, launchInfoAwayGoals, launchInfoHomeGoals, launchInfoStatusEqualsDeBvb09AndroidDataModelEventStatusPRE_EVENT, launchInfoStatusEqualsDeBvb09AndroidDataModelEventStatusMID_EVENT);
        }
        // The match status view is rebound on any of the five bits because it needs both the
        // launch info and the periods list.
        if ((dirtyFlags & 0x1fL) != 0) {

            de.valvator.android.bindingadapter.LiveBarBindingAdapterKt.bindLaunchInfo(this.matchStatus, launchInfoValue, launchInfoPeriods);
        }
    }
}
