package de.galvovio.core.view.fanZone;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import de.galvovio.core.R;
import de.galvovio.core.util.L;
import de.galvovio.core.util.tracking.EbAnalyticsTracking;
import de.galvovio.core.view.EbFragment;

import org.greenrobot.eventbus.Subscribe;

/**
 * This is the main fragment to handle selfie mode and play mode. It handles back key presses
 * and relays lifecycle, state and permission callbacks to its panels.
 */
public class FanZoneFragment extends EbFragment implements View.OnKeyListener,
        ActivityCompat.OnRequestPermissionsResultCallback {

    FanZoneSelfiePanel selfiePanel;
    FanZonePlayPanel playPanel;
    // Overlay that is hidden once a transition to selfie or play mode starts.
    View modeOverlay;

    /**
     * INITIAL until the first switch to IDLE.
     */
    @NonNull
    private FanZoneFragmentState state = FanZoneFragmentState.INITIAL;

    /**
     * Handles idle state after selection.
     */
    private void resetToIdle() {
        transitionTo(FanZoneFragmentState.IDLE);
    }

    private void registerBackPressHandler() {

        // Establish backkey handling
        View view = getView();
        // Without a view, no key listener is registered and back presses are not caught here.
        if (view == null) {
            L.warn(this,
                    "Lifecycle problem: Can only register back press handler when view was created. Aborted.");
            return;
        }

        // The view must be focusable in touch mode and hold focus for key events to reach the
        // listener.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(this);
    }

    /**
     * Relays the transition information to the panels.
     */
    protected void transitionTo(FanZoneFragmentState targetState) {

        // Repeating the current state is a no-op, so panels are never notified twice for the same
        // state.
        if (targetState == state) {
            L.debug(this, "No transition triggered, already in state: " + state);
            return;
        }

        // Hide overlay when a mode transition starts
        if (modeOverlay != null) {
            // The overlay is only ever hidden here and never shown again.
            if (targetState == FanZoneFragmentState.TO_SELFIE_MODE ||
                    targetState == FanZoneFragmentState.TO_PLAY_MODE) {
                modeOverlay.setVisibility(View.GONE);
            }
        }

        // Update state now, method can be used for panels to verify state
        FanZoneFragmentState oldState = this.state;
        this.state = targetState;

        // Allow play panel to do the state management
        if (playPanel != null) {
            // The play panel is notified before the selfie panel.
            playPanel.onFragmentStateChanged(oldState, targetState);
        }

        // Allow selfie panel to do the state management
        if (selfiePanel != null) {
            selfiePanel.animateStateTransition(oldState, targetState);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.l, container, false);

        selfiePanel = (FanZoneSelfiePanel) view.findViewById(R.id.v2);
        playPanel = (FanZonePlayPanel) view.findViewById(R.id.N1);
        modeOverlay = view.findViewById(R.id.v);

        // Hand the fragment to the panels
        if (selfiePanel != null) {
            selfiePanel.setUp(this);
        }

        // Unlike the selfie panel, this is not null-checked, so the layout must contain the play
        // panel.
        playPanel.setUp(this);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only leaves INITIAL, and does so later via the panel's message queue rather than inside
        // this call.
        if (state == FanZoneFragmentState.INITIAL) {
            // Post the transition to idle to the panel's message queue
            if (selfiePanel != null) {
                selfiePanel.post(this::resetToIdle);
            }
        }
    }

    @Subscribe
    public void onFanzoneFragmentOnBackEvent(FanzoneFragmentOnBackEvent event) {
        handleBackPress();
    }

    @SuppressWarnings("UnnecessaryLocalVariable")
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        boolean isBackKey = keyCode == KeyEvent.KEYCODE_BACK;
        boolean isDown = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        // Reacts to ACTION_DOWN only, so one press is not handled twice by its down and up events.
        if (isBackKey && isDown) {
            boolean handled = handleBackPress();
            return handled;
        }

        return false;
    }

    /**
     * Relays permission request results to the selfie panel.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if (selfiePanel != null) {
            selfiePanel.handlePermissionResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        registerBackPressHandler();

        if (selfiePanel != null) {
            selfiePanel.resume();
        }

        // Paired with unregisterFromEvents in r1.
        playPanel.registerForEvents();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (selfiePanel != null) {
            selfiePanel.pause();
        }

        playPanel.unregisterFromEvents();
    }

    /**
     * Tracks the fan zone screen.
     */
    @Override
    protected void onPageActive() {
        if (getActivity() != null) {
            EbAnalyticsTracking.getTrackingMap().normalPath(getActivity().getString(R.string.V0));
        }
    }

    /**
     * @return the current state of the fan zone.
     */
    @NonNull
    protected FanZoneFragmentState getState() {
        return state;
    }

    /**
     * Handles pressing of android back key button.
     *
     * @return whether the key has been handled.
     */
    public boolean handleBackPress() {

        if (state == FanZoneFragmentState.INITIAL
                || state == FanZoneFragmentState.IDLE) {
            // Not consumed, so the back press falls through to the host.
            return false;
        }

        // Give panel chance to react on back event instead of one general mode change
        if (playPanel.handleBackKey()) {
            return true;
        }

        if (selfiePanel != null && selfiePanel.handleBackPress()) {
            return true;
        }

        resetToIdle();

        return true;
    }

    /**
     * Indicates the fanzone's state.
     */
    enum FanZoneFragmentState {

        /**
         * The initial state before the fragment has moved to idle.
         */
        INITIAL,

        /**
         * Indicates that none of the modes is selected.
         */
        IDLE,

        /**
         * A transition to selfie mode.
         */
        TO_SELFIE_MODE,

        /**
         * The user is taking a selfie.
         */
        IN_SELFIE_TAKING_MODE,

        /**
         * The user has taken a selfie. It will be reviewed.
         * This is a substate of selfie mode.
         */
        IN_SELFIE_REVIEW_MODE,

        /**
         * A transition to play mode.
         */
        TO_PLAY_MODE,

        /**
         * The user is in play mode.
         */
        IN_PLAY_MODE;

        /**
         * INITIAL and IDLE belong to neither flow.
         */
        public boolean inPlayFlow() {
            return this == TO_PLAY_MODE
                    || this == IN_PLAY_MODE;
        }

        public boolean inSelfieFlow() {
            return this == TO_SELFIE_MODE
                    || this == IN_SELFIE_TAKING_MODE
                    || this == IN_SELFIE_REVIEW_MODE;
        }

    }
}
