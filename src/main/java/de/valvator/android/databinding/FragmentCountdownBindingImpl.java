/*
 * Binds the countdown screen layout to two view models and keeps it in step with their state
 * flows. A bit mask in mDirtyFlags records what changed: 0x1 is the launch-info flow, 0x2 and 0x8
 * are the two included score bindings, 0x4 is the background-url flow, 0x10 and 0x20 are the two
 * view model variables, and 0x40 is a full invalidation. Setters and flow emissions set bits and
 * request a rebind. executeBindings later takes and clears the mask, recomputes only the blocks
 * whose bits are set, and pushes values into the countdown, image, text and group views. It then
 * runs the two included score bindings.
 */
package de.valvator.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import de.valvator.android.BR;
import de.valvator.android.R;
import de.valvator.android.bindingadapter.CountdownBindingAdapterKt;
import de.valvator.android.bindingadapter.ImageViewBindingAdapterKt;
import de.valvator.android.bindingadapter.MatchBindingAdapterKt;
import de.valvator.android.bindingadapter.ViewBindingAdapterKt;
import de.valvator.android.data.model.EventStatus;
import de.valvator.android.data.model.LaunchInfo;
import de.valvator.android.data.model.Tournament;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.StateFlow;

import org.threeten.bp.Instant;
import org.threeten.bp.temporal.ChronoUnit;

public class FragmentCountdownBindingImpl extends FragmentCountdownBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 24 slots cover every view the binding touches. Both includes of view_countdown_score
        // hang off the root at index 0 and fill slots 12 and 13, which the constructor casts to
        // ViewCountdownScoreBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(0, new String[] {"view_countdown_score", "view_countdown_score"},
                        new int[] {12, 13},
                        new int[] {R.layout.view_countdown_score, R.layout.view_countdown_score});
        // These views have an id but no binding expression. They are mapped to slots 14 to 23 so
        // that mapBindings can still find them by id for the public fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 14);
        sViewsWithIds.put(R.id.team_two_logo_line_up_finished, 15);
        sViewsWithIds.put(R.id.team_one_logo_line_up_finished, 16);
        sViewsWithIds.put(R.id.team_two_score_container, 17);
        sViewsWithIds.put(R.id.team_two_score_guide, 18);
        sViewsWithIds.put(R.id.team_two_score, 19);
        sViewsWithIds.put(R.id.team_two_score_loading_indicator, 20);
        sViewsWithIds.put(R.id.team_one_score_container, 21);
        sViewsWithIds.put(R.id.splash_divider, 22);
        sViewsWithIds.put(R.id.splash_logo, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView10;
    /**
     * mboundView11 is shown only while the launch info reports a visible line-up. mboundView10
     * above is shown while the status is known and the line-up is hidden.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView11;
    /**
     * Every bit is set at construction. The constructor's invalidateAll then replaces this with
     * 0x40, so the first executeBindings runs every block.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 24-slot array using the id and include
     * tables above. The private constructor then unpacks that array.
     */
    public FragmentCountdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentCountdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields, matching ids 0 to 3 that onFieldChange
        // dispatches.
        super(bindingComponent, root, 4
            , (android.widget.Button) bindings[22]
            , (de.valvator.android.databinding.ViewCountdownScoreBinding) bindings[12]
            , (de.valvator.android.databinding.ViewCountdownScoreBinding) bindings[13]
            , (de.valvator.android.views.CountdownView) bindings[2]
            , (de.valvator.android.views.CountdownView) bindings[3]
            , (de.valvator.android.views.CountdownView) bindings[4]
            , (de.valvator.android.views.CountdownView) bindings[5]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.ImageView) bindings[9]
            );
        // Marks both included score bindings as contained in this one, so a rebind either of them
        // requests is routed to this binding.
        setContainedBinding(this.firstScoreBinding);
        setContainedBinding(this.secondScoreBinding);
        this.mboundView10 = (androidx.constraintlayout.widget.Group) bindings[10];
        // Clears the tags the layout uses to mark bound views, so they are no longer read as
        // binding markers.
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.constraintlayout.widget.Group) bindings[11];
        this.mboundView11.setTag(null);
        this.countdownViewOne.setTag(null);
        this.countdownViewTwo.setTag(null);
        this.countdownViewThree.setTag(null);
        this.countdownViewFour.setTag(null);
        this.imageViewOne.setTag(null);
        this.imageViewTwo.setTag(null);
        this.imageViewThree.setTag(null);
        this.countdownLayout.setTag(null);
        this.textViewFour.setTag(null);
        this.tournamentLogo.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Schedules the first full bind. Nothing is written to the views until executeBindings
        // runs.
        invalidateAll();
    }


    @Override
    public void invalidateAll() {
        // This assigns rather than ORs, so any earlier partial bits collapse into 0x40. Every
        // block in executeBindings tests that bit.
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // The included bindings keep their own flags, so they must be invalidated separately to
        // redraw fully.
        this.firstScoreBinding.invalidateAll();
        this.secondScoreBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or either included score binding still has
        // unapplied changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (firstScoreBinding.hasPendingBindings()) {
            return true;
        }
        if (secondScoreBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarded to the included bindings so anything they observe follows the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstScoreBinding.setLifecycleOwner(lifecycleOwner);
        this.secondScoreBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps each observed local field id to its dirty bit: id 0 goes to 0x1, id 1 to 0x2, id 2
        // to 0x4 and id 3 to 0x8. Any other id is ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLaunchFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 1 :
                return onChangeScoreBinding((de.valvator.android.databinding.ViewCountdownScoreBinding) object, fieldId);
            case 2 :
                return onChangeModelFlow((kotlinx.coroutines.flow.StateFlow) object, fieldId);
            case 3 :
                return onChangeSecondScoreBinding((de.valvator.android.databinding.ViewCountdownScoreBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLaunchFlow(kotlinx.coroutines.flow.StateFlow LaunchFlow, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. Returning true tells the base class
        // to schedule a rebind; any other field id is left alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScoreBinding(de.valvator.android.databinding.ViewCountdownScoreBinding ScoreBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFlow(kotlinx.coroutines.flow.StateFlow ModelFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondScoreBinding(de.valvator.android.databinding.ViewCountdownScoreBinding SecondScoreBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.countDownViewModel == variableId) {
            setCountDownViewModel((de.valvator.android.screens.matchday.CountDownViewModel) variable);
        }
        else if (BR.launchViewModel == variableId) {
            setLaunchViewModel((de.valvator.android.common.viewmodels.LaunchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountDownViewModel(@Nullable de.valvator.android.screens.matchday.CountDownViewModel CountDownViewModel) {
        // Sets 0x10, which falls inside mask 0x54, so the next pass reads the scope and the
        // background-url flow from the new model.
        this.mCountDownViewModel = CountDownViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.countDownViewModel);
        super.requestRebind();
    }
    @Override
    public void setLaunchViewModel(@Nullable de.valvator.android.common.viewmodels.LaunchViewModel LaunchViewModel) {
        // Sets 0x20, which falls inside mask 0x61, so the launch-info block subscribes to the new
        // model's flow.
        this.mLaunchViewModel = LaunchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.launchViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock. A change that arrives while the views are
        // being written sets fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        de.valvator.android.screens.matchday.CountDownViewModel countDownViewModel = mCountDownViewModel;
        de.valvator.android.common.viewmodels.LaunchViewModel launchViewModel = mLaunchViewModel;
        // field declarations
        CoroutineScope countDownViewModelScope = null;
        StateFlow countDownViewModelImageUrl = null;
        StateFlow launchViewModelLaunchInfo = null;
        LaunchInfo launchViewModelLaunchInfoGetValue = null;
        EventStatus launchInfoStatus = null;
        Instant launchInfoStartTime = null;
        java.lang.String launchInfoLogoUrl = null;
        Tournament launchInfoTournament = null;
        boolean launchInfoHomeMatch = false;
        boolean launchInfoLineUpVisible = false;
        int launchInfoTeamOneScore = 0;
        int launchInfoTeamTwoScore = 0;
        boolean statusGroupVisible = false;

        // 0x54 is 0x40 | 0x10 | 0x4: a full invalidation, a new CountDownViewModel, or a new value
        // on its background-url flow.
        if ((dirtyFlags & 0x54L) != 0) {
            if (countDownViewModel != null) {
                // read countDownViewModel.scope
                countDownViewModelScope = countDownViewModel.getCoroutineScope();
                // read countDownViewModel.imageUrl
                countDownViewModelImageUrl = countDownViewModel.getBackgroundUrl();
            }
            // Called even when the flow is null, so a null model drops the observer on the
            // previous flow. A non-null flow is watched under id 2, and its emissions set 0x4.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, countDownViewModelImageUrl);

            if (countDownViewModelImageUrl != null) {
                // read countDownViewModel.imageUrl.getValue()
                java.lang.String countDownViewModelImageUrlGetValue = (java.lang.String) countDownViewModelImageUrl.getValue();
            }
        }
        // 0x61 is 0x40 | 0x20 | 0x1: a full invalidation, a new LaunchViewModel, or a new value on
        // its launch-info flow.
        if ((dirtyFlags & 0x61L) != 0) {
            if (launchViewModel != null) {
                // read launchViewModel.launchInfo
                launchViewModelLaunchInfo = launchViewModel.getLaunchInfo();
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, launchViewModelLaunchInfo);

            if (launchViewModelLaunchInfo != null) {
                // read launchViewModel.launchInfo.getValue()
                launchViewModelLaunchInfoGetValue = (LaunchInfo) launchViewModelLaunchInfo.getValue();
            }
            // With no launch info every local keeps its default: null time, logo, tournament and
            // status, false flags, and zero scores.
            if (launchViewModelLaunchInfoGetValue != null) {
                launchInfoHomeMatch = launchViewModelLaunchInfoGetValue.isHomeMatch();
                // safeUnbox turns a null score into 0.
                launchInfoTeamTwoScore = ViewDataBinding.safeUnbox(launchViewModelLaunchInfoGetValue.getOpponentScore());
                launchInfoStartTime = launchViewModelLaunchInfoGetValue.getStartTime();
                launchInfoLineUpVisible = launchViewModelLaunchInfoGetValue.isLineUpVisible();
                launchInfoLogoUrl = launchViewModelLaunchInfoGetValue.getOpponentLogoUrl();
                launchInfoTournament = launchViewModelLaunchInfoGetValue.getTournament();
                launchInfoTeamOneScore = ViewDataBinding.safeUnbox(launchViewModelLaunchInfoGetValue.getHomeScore());
                launchInfoStatus = launchViewModelLaunchInfoGetValue.getStatus();
            }
            // shown while the status is not unknown and the line-up is hidden
            statusGroupVisible = (launchInfoStatus != EventStatus.UNKNOWN) & !launchInfoLineUpVisible;
        }
        // Runs only on full invalidation because its values are constants. The first score view is
        // highlighted, the second is not, and imageViewOne gets its fixed loadImage settings.
        if ((dirtyFlags & 0x40L) != 0) {
            this.firstScoreBinding.setHighlighted(java.lang.Boolean.TRUE);
            this.secondScoreBinding.setHighlighted(java.lang.Boolean.FALSE);
            ImageViewBindingAdapterKt.loadImage(this.imageViewOne, null, null, java.lang.Boolean.TRUE, null, null);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.firstScoreBinding.setEnabled(launchInfoHomeMatch);
            this.firstScoreBinding.setSeconds(launchInfoTeamOneScore);
            this.firstScoreBinding.setMinutes(launchInfoTeamTwoScore);
            this.secondScoreBinding.setEnabled(launchInfoHomeMatch);
            this.secondScoreBinding.setSeconds(launchInfoTeamOneScore);
            this.secondScoreBinding.setMinutes(launchInfoTeamTwoScore);
            // The four countdown views share one start time and differ only in the unit each
            // shows, from days down to seconds.
            CountdownBindingAdapterKt.bindCountdown(this.countdownViewOne, launchInfoStartTime, ChronoUnit.DAYS);
            CountdownBindingAdapterKt.bindCountdown(this.countdownViewTwo, launchInfoStartTime, ChronoUnit.HOURS);
            CountdownBindingAdapterKt.bindCountdown(this.countdownViewThree, launchInfoStartTime, ChronoUnit.MINUTES);
            CountdownBindingAdapterKt.bindCountdown(this.countdownViewFour, launchInfoStartTime, ChronoUnit.SECONDS);
            // Both opponent-logo views get the same home flag and URL and differ only in the final
            // boolean.
            ImageViewBindingAdapterKt.bindOpponentLogo(this.imageViewTwo, launchInfoHomeMatch, launchInfoLogoUrl, java.lang.Boolean.FALSE);
            ImageViewBindingAdapterKt.bindOpponentLogo(this.imageViewThree, launchInfoHomeMatch, launchInfoLogoUrl, java.lang.Boolean.TRUE);
            ViewBindingAdapterKt.setVisible(this.mboundView10, statusGroupVisible);
            ViewBindingAdapterKt.setVisible(this.mboundView11, launchInfoLineUpVisible);
            MatchBindingAdapterKt.setTime(this.textViewFour, launchInfoStartTime);
            MatchBindingAdapterKt.setTournamentLogo(this.tournamentLogo, launchInfoTournament);
        }
        // Passes the flow itself and the model's coroutine scope, not a snapshot value. With a
        // null model both are null.
        if ((dirtyFlags & 0x54L) != 0) {
            ImageViewBindingAdapterKt.setImageUrlFlow(this.imageViewOne, countDownViewModelImageUrl, null, null, null, null, countDownViewModelScope);
        }
        // Runs the included bindings last so the values set above on them are applied in this same
        // pass.
        executeBindingsOn(this.firstScoreBinding);
        executeBindingsOn(this.secondScoreBinding);
    }
}
