/*
 * Drives the fan zone selfie panel through the states of its owning FanZoneFragment. A diagonal
 * start tile fades or slides in and out, the background zooms, and the camera preview, review
 * screens and filter pager are shown as the state changes. animateStateTransition reacts to each
 * fragment state change, and the click handlers and back presses ask the fragment to move on.
 * Camera work goes to a FanZonePanelCameraHelper, which gets its Fotoapparat instance and mirrored
 * flag from selectCamera during inflation. setUp must supply the fragment before resume, back
 * handling, config changes or transitions, because all of them read its state. resume and pause
 * are a pair: they register and unregister the bus, the filter page listener and the camera.
 */
package de.galvovio.core.view.fanZone;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import de.galvovio.core.R;
import de.galvovio.core.dataprovider.Data;
import de.galvovio.core.dataprovider.events.FilesDataChangedEvent;
import de.galvovio.core.network.model.FileListModelResponse;
import de.galvovio.core.util.Bus;
import de.galvovio.core.util.L;
import de.galvovio.core.util.Util;
import de.galvovio.core.view.events.RequestPermissionsResultEvent;
import de.galvovio.core.view.events.SelfiePanelEvent;
import de.galvovio.core.view.fanZone.FanZoneFragment.FanZoneFragmentState;
import de.galvovio.core.view.viewUtil.AndroidAnimationBuilder;
import de.galvovio.core.view.viewUtil.genericViews.DiagonalContainerLayout;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.FotoapparatBuilder;
import io.fotoapparat.characteristic.LensPosition;
import io.fotoapparat.exception.camera.CameraException;
import io.fotoapparat.log.LoggersKt;
import io.fotoapparat.parameter.ScaleType;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.view.CameraView;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;

import static de.galvovio.core.view.fanZone.FanZoneFragment.FanZoneFragmentState.IDLE;
import static de.galvovio.core.view.fanZone.FanZoneFragment.FanZoneFragmentState.INITIAL;
import static de.galvovio.core.view.fanZone.FanZoneFragment.FanZoneFragmentState.IN_SELFIE_REVIEW_MODE;
import static de.galvovio.core.view.fanZone.FanZoneFragment.FanZoneFragmentState.IN_SELFIE_TAKING_MODE;
import static de.galvovio.core.view.fanZone.FanZoneFragment.FanZoneFragmentState.TO_PLAY_MODE;
import static de.galvovio.core.view.fanZone.FanZoneFragment.FanZoneFragmentState.TO_SELFIE_MODE;

public class FanZoneSelfiePanel extends FrameLayout implements ViewPager.OnPageChangeListener {
//<editor-fold desc="~ View Bindings">
    ImageView backgroundImage, startButtonImage, selfieImage, flashAnimationView;
    DiagonalContainerLayout diagonalLayout;
    ViewGroup selfieTakingContainer, selfieReviewContainer;
    CameraView cameraView;
    View takeSelfieBtn, switchCamerasBtn, switchFlashModeBtn, shutterOverlayView, flashOverlayView, selfieProcessingSpinner;
    ToggleButton flashIconBtn;
    FanZoneSelfieFiltersView filtersView;
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Fields">
    final FanZonePanelCameraHelper cameraHelper = new FanZonePanelCameraHelper(this);
    /**
     * Null until setUp is called. Every method that reads getState() or calls transitionTo depends
     * on it.
     */
    private FanZoneFragment ownerFragment;
    /**
     * Set in onFinishInflate from the application context's "EB_PREFERENCES" file.
     */
    private SharedPreferences prefs;
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Constructors Routine">
    public FanZoneSelfiePanel(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Public API">
    public boolean handleBackPress() {
        // Returning true consumes the back press and steps from review back to taking a selfie. In
        // every other state it returns false, so the caller handles the press.
        if (ownerFragment.getState() == FanZoneFragmentState.IN_SELFIE_REVIEW_MODE) {
            ownerFragment.transitionTo(FanZoneFragmentState.IN_SELFIE_TAKING_MODE);
            return true;
        }

        return false;
    }

    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {

        L.log("fanzone onRequestPermissionsResult " + requestCode);



        // 998 and 997 are the codes that requestStoragePermission and requestLocationPermission in
        // this class pass. The branches switch on the code alone: a 998 result goes straight to
        // saving to the gallery, and a 997 result refreshes the location state.
        if(requestCode == 999)
        {
            ownerFragment.transitionTo(FanZoneFragmentState.IN_SELFIE_TAKING_MODE);
        }
        else if (requestCode == 998){
            cameraHelper.saveSelfieToGallery();
        }else if(requestCode == 997){

            Data.getLocation().refreshLocationState();

        }

    }

    public void resume() {

        // Both the panel and the nested filters view subscribe, so pause must unregister both.
        Bus.register(this);
        filtersView.registerBus();

        // The camera restarts only if the fragment is already taking a selfie. In other states it
        // is started later by the IN_SELFIE_TAKING_MODE transition.
        if (ownerFragment.getState() == FanZoneFragmentState.IN_SELFIE_TAKING_MODE) {cameraHelper.startCamera();}

        filtersView.getViewPager().addOnPageChangeListener(this);
        // Loads the background images from the data that is current now, without waiting for a
        // files event. A null event is fine because the handler never reads its argument.
        onFileDataChanged(null);
    }

    public void pause() {
        Bus.unregister(this);
        filtersView.unregisterBus();
        filtersView.getViewPager().removeOnPageChangeListener(this);

        // Stops the camera in every state, mirroring the conditional start in resume.
        cameraHelper.stopCamera();
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Private API">
    private void animateDiagonalEntrance() {
        // The start delay and duration come from integer resources, so layouts can tune them.
        int delay = getIntegerRes(R.integer.c);
        int duration = getIntegerRes(R.integer.d);

        if (null != diagonalLayout) {

            AndroidAnimationBuilder diagonalAnimation = new AndroidAnimationBuilder(diagonalLayout);
            diagonalAnimation.onStart(view -> {
                // The tile starts one full width to the left and half its height up, then settles
                // at 0,0 with an overshoot. For example, a 1080×600 layout starts at (-1080,
                // -300).
                view.setTranslationX(-view.getWidth());
                view.setTranslationY(-view.getHeight() / 2);
            });

            diagonalAnimation.setStartDelay(delay);

            diagonalAnimation.onStart(view -> view.setVisibility(View.VISIBLE));
            diagonalAnimation.setTargetTranslationX(0);
            diagonalAnimation.setTargetTranslationY(0);
            diagonalAnimation.setDuration(duration);
            diagonalAnimation.withOvershoot();
            diagonalAnimation.start();
        }
    }

    /**
     * Chooses an animation from the new state and, for IDLE, also from the old one. Returning to
     * IDLE from the play flow slides the layouts back in. Returning from the selfie flow announces
     * the end of selfie mode, shows the tile again and restores the background. States not listed
     * here do nothing.
     */
    void animateStateTransition(FanZoneFragmentState oldState, FanZoneFragmentState newState) {

        if (newState == IDLE) {
            if (oldState == INITIAL) {
                // SHOW DIAGONAL LAYOUT
                animateDiagonalEntrance();
            } else if (oldState.inPlayFlow()) {
                // COMING BACK FROM PLAY FLOW
                diagonalLayout.setActivateClipping(true);
                bringToFront();

                animateLayoutsOut();
            } else if (oldState.inSelfieFlow()) {       // TRANSITION FROM SELFIE FLOW
                // SelfiePanelEvent(false) here and SelfiePanelEvent(true) on entering
                // TO_SELFIE_MODE mark the two ends of the selfie flow for other subscribers.
                Bus.post(new SelfiePanelEvent(false));

                showDiagonalLayout();
                AndroidAnimationBuilder outBuilder = new AndroidAnimationBuilder(backgroundImage);
                outBuilder.prepare();
                outBuilder.setDuration(getIntegerRes(R.integer.g));
                outBuilder.start();
            }
        } else if (newState == TO_SELFIE_MODE) {

            Bus.post(new SelfiePanelEvent(true));

            // ZOOM BG
            diagonalLayout.setActivateClipping(false);
            // Enlarges the background by 15%. The camera helper enters selfie mode only when this
            // zoom ends, so the preview comes after the animation.
            AndroidAnimationBuilder zoomInBuilder = new AndroidAnimationBuilder(backgroundImage);
            zoomInBuilder.setScaleX(1.15f);
            zoomInBuilder.setScaleY(1.15f);
            zoomInBuilder.setDuration(getIntegerRes(R.integer.b));
            zoomInBuilder.onEnd(view -> onShutterAnimationEnd(view));
            zoomInBuilder.start();
        } else if (newState == IN_SELFIE_TAKING_MODE) {
            // Any previous selfie bitmap is cleared, the tile fades out and the camera and its
            // controls appear. The review is hidden only when the panel comes back from review.
            cameraHelper.clearSelfieBitmap();
            // HIDE DIAGONAL & SHOW SELFIE UI
            hideDiagonalLayout();
            cameraHelper.startCamera();
            showSelfieControls();

            if (oldState == IN_SELFIE_REVIEW_MODE) {
                cameraHelper.hideSelfieReview();
            }
        } else if (newState == IN_SELFIE_REVIEW_MODE) { cameraHelper.showShutterFlash();
            cameraHelper.stopCamera();

        } else if (newState == TO_PLAY_MODE) {
            // Both selfie containers are hidden before the tile slides away. The fragment moves to
            // IN_PLAY_MODE when that slide ends.
            selfieReviewContainer.setVisibility(View.GONE);
            selfieTakingContainer.setVisibility(View.GONE);
            // MOVE LAYOUT OUT TOP LEFT
            animateToPlayMode();
        }
    }

    private void onShutterAnimationEnd(View anim) {cameraHelper.enterSelfieMode();}

    private void showSelfieControls() {
        // The shutter button starts pushed down to the panel's bottom edge, squashed and faded.
        // For example, height 1920 and top 1700 give a 220 px offset.
        takeSelfieBtn.setTranslationY(getHeight() - takeSelfieBtn.getTop());
        takeSelfieBtn.setScaleY(0.5f);
        takeSelfieBtn.setAlpha(0.4f);
        AndroidAnimationBuilder takeSelfieAnim = new AndroidAnimationBuilder(takeSelfieBtn);
        takeSelfieAnim.prepare();
        takeSelfieAnim.setDuration(200);
        takeSelfieAnim.start();

        // The switch button appears only when both front and back lenses exist. It starts at the
        // right edge and is delayed 100 ms, after the shutter button.
        if (cameraHelper.hasBothLensPositions()) {
            switchCamerasBtn.setVisibility(View.VISIBLE);
            switchCamerasBtn.setTranslationX(getWidth() - switchCamerasBtn.getLeft());
            switchCamerasBtn.setScaleX(0.5f);
            switchCamerasBtn.setAlpha(0.5f);
            AndroidAnimationBuilder switchCameraAnim = new AndroidAnimationBuilder(switchCamerasBtn);
            switchCameraAnim.setStartDelay(100);
            switchCameraAnim.prepare();
            switchCameraAnim.setDuration(200);
            switchCameraAnim.start();
        } else {
            switchCamerasBtn.setVisibility(View.GONE);
        }
    }

    private void animateLayoutsOut() {
        AndroidAnimationBuilder diagOut = new AndroidAnimationBuilder(diagonalLayout);
        diagOut.prepare();
        diagOut.setDuration(getIntegerRes(R.integer.g));
        diagOut.start();

        AndroidAnimationBuilder bgOut = new AndroidAnimationBuilder(backgroundImage);
        bgOut.prepare();
        bgOut.setDuration(getIntegerRes(R.integer.g));
        bgOut.start();
    }

    private void onPlayModeAnimationEnd(View anim) {
        ownerFragment.transitionTo(FanZoneFragmentState.IN_PLAY_MODE);
    }

    private void onCameraError(CameraException e) {
        Toast.makeText(getContext(), e.toString(), Toast.LENGTH_LONG).show();
    }

    private Fotoapparat buildFotoapparat(Function1<Iterable<? extends LensPosition>, LensPosition> lensPositionSelector) {
        FotoapparatBuilder builder = Fotoapparat.with(getContext());
        builder.into(cameraView);
        builder.previewScaleType(ScaleType.CenterCrop);
        builder.lensPosition(lensPositionSelector);
        builder.frameProcessor(new FanZonePanelCameraHelper.SampleFrameProcessor());
        builder.logger(LoggersKt.loggers(LoggersKt.logcat(), LoggersKt.fileLogger(getContext())));
        // Camera errors are shown as a long Toast. The lambda returns null because a Java lambda
        // that implements a Kotlin Function1 must return a value.
        builder.cameraErrorCallback((e) -> {
            onCameraError(e);
            return null;
        });

        return builder.build();
    }

    private void setupCamera(Function1<Iterable<? extends LensPosition>, LensPosition> lensPositionSelector) {
        // Replaces the helper's instance. selectCamera may call this twice when it falls back to
        // the back lens.
        cameraHelper.fotoapparat = buildFotoapparat(lensPositionSelector);
    }

    private void selectCamera() {
        // Tries the front lens first, then the back. If neither is available it falls back to the front anyway, and
        // mirrored keeps its previous value. The flash toggle is set up only after the final
        // choice.
        setupCamera(LensPositionSelectorsKt.front());

        if (cameraHelper.fotoapparat.isAvailable(LensPositionSelectorsKt.front())) {
            cameraHelper.mirrored = true;
        }
        else if (cameraHelper.fotoapparat.isAvailable(LensPositionSelectorsKt.back())) {
            setupCamera(LensPositionSelectorsKt.back());
            cameraHelper.mirrored = false;
        }
        else {
            L.logError("NO camera available. Shite. Attempting to try the frontCamera anyway.");
            setupCamera(LensPositionSelectorsKt.front());
        }

        // The flash toggle is set up on whichever instance the helper holds at the end.
        cameraHelper.setupFlashToggle();
    }

    private int getFanZoneLaunchesCount() {
        // Gives 0 when nothing has been stored under this key.
        return prefs.getInt("EB_PREFERENCES_FAN_ZONE_USAGE", 0);
    }

    private int getIntegerRes(@IntegerRes int res) {
        return getResources().getInteger(res);
    }

    private void showLoadingAnimation() {
        flashAnimationView.setVisibility(VISIBLE);
        // The drawable E is assigned before the background is cast, because the cast needs an
        // AnimationDrawable.
        flashAnimationView.setBackgroundResource(R.drawable.E);
        AnimationDrawable frameAnimation = (AnimationDrawable) flashAnimationView.getBackground();
        frameAnimation.start();
        flashOverlayView.setVisibility(VISIBLE);
    }

    private void hideLoadingAnimation() {
        // The early return skips stopping when the view is already hidden. This happens on
        // repeated scroll-state changes and on later shutter taps.
        if (flashAnimationView.getVisibility() != View.VISIBLE) {
            return;
        }
        flashAnimationView.setVisibility(View.GONE);
        AnimationDrawable frameAnimation = (AnimationDrawable) flashAnimationView.getBackground();
        frameAnimation.stop();
        flashOverlayView.setVisibility(GONE);
    }

    private void animateToPlayMode() {
        diagonalLayout.setActivateClipping(true);

        bringToFront();

        AndroidAnimationBuilder diagOut = new AndroidAnimationBuilder(diagonalLayout);
        // Slides the tile off toward the top left, by its full width and half its height.
        // setFillAfter keeps it there, and the end callback hands the fragment to IN_PLAY_MODE.
        diagOut.setTargetTranslationX(-diagonalLayout.getWidth());
        diagOut.setTargetTranslationY(-diagonalLayout.getHeight() / 2);
        diagOut.setFillAfter();
        diagOut.setDuration(getIntegerRes(R.integer.a));
        diagOut.onEnd(view -> onPlayModeAnimationEnd(view));
        diagOut.start();
    }

    private void loadBackgroundImages() {
        FileListModelResponse.FileListModelPayload[] payloadArray = Data.getFiles().getData();

        // With no files data yet, the images from the layout stay as they are. The next
        // FilesDataChangedEvent tries again.
        if (null == payloadArray) {
            L.warn(this, "No files data yet. Showing default background views.");
            return;
        }

        // Uses the first payload tagged BACKGROUND_SELFIE. Without one, or with an empty URL, the
        // default stays. Otherwise Glide shows placeholder b until the download arrives.
        FileListModelResponse.FileListModelPayload bgPayload = Util.findFirst(payloadArray, (data) -> data.containsKeyword(FileListModelResponse.FileListKeyword.BACKGROUND_SELFIE));

        if (null == bgPayload || TextUtils.isEmpty(bgPayload.getUrl())) {
            L.warn(this, "No valid background file data found. Showing default as fallback.");
        } else {
            L.info(this, "Showing file " + bgPayload.getHandle() + " as background.");

            Glide
                    .with(backgroundImage)
                    .load(bgPayload.getUrl())
                    .placeholder(R.drawable.b)
                    .into(backgroundImage);
        }

        // Works the same way for the start button, using BUTTON_SELFIE and placeholder e.
        FileListModelResponse.FileListModelPayload buttonPayload = Util.findFirst(payloadArray, (data) -> data.containsKeyword(FileListModelResponse.FileListKeyword.BUTTON_SELFIE));

        if (null == buttonPayload || TextUtils.isEmpty(buttonPayload.getUrl())) { L.warn(this, "No valid start button file data found. Showing default as fallback."); } else {
            L.info(this, "Showing file " + buttonPayload.getHandle() + " as start button.");

            Glide
                    .with(startButtonImage)
                    .load(buttonPayload.getUrl())
                    .placeholder(R.drawable.e)
                    .into(startButtonImage);
        }
    }

    private void hideDiagonalLayout() {
        AndroidAnimationBuilder diagOut = new AndroidAnimationBuilder(diagonalLayout);
        diagOut.setAlpha(0);
        // Setting GONE at the end of the fade also stops the tile from taking clicks while the
        // camera UI is in use.
        diagOut.onEnd(view -> view.setVisibility(View.GONE));
        diagOut.start();
    }

    private void showDiagonalLayout() {
        diagonalLayout.setVisibility(VISIBLE);
        AndroidAnimationBuilder diagIn = new AndroidAnimationBuilder(diagonalLayout);
        // The camera stops only after the tile's entrance animation ends.
        diagIn.onEnd(view -> onDismissAnimationEnd(view));
        diagIn.prepare();
        diagIn.start();
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Helpers">
    private void onBackButtonClicked(View view) {
        // The back button (R.id.l) leads here, and it ends up calling
        // cameraHelper.shareSelfieImage.
        startCameraPreview();

    }
    private void onDismissAnimationEnd(View anim) {cameraHelper.stopCamera();}

    private void onTakeSelfieClicked(View view) {
        // Hides the loading animation, then takes the selfie through the helper.
        dismissFlashAnimation();
    }

    private void onSwitchCamerasClicked(View view) {
        switchCamera();
    }

    /**
     * The button bound to R.id.m saves the selfie through requestOrSaveSelfie.
     */
    private void onFlashModeClicked(View view) { saveSelfie(); }

    private void onSelfieModeClicked(View view) {
        onSelfieModeRequested();
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Overrides">
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        diagonalLayout = findViewById(R.id.Z4);
        // A tap on the diagonal tile asks for selfie mode, which only acts when the fragment is
        // idle.
        diagonalLayout.setOnClickListener(this::onSelfieModeClicked);

        backgroundImage = findViewById(R.id.a5);
        startButtonImage = findViewById(R.id.y2);
        selfieTakingContainer = findViewById(R.id.z2);
        cameraView = (CameraView) findViewById(R.id.p);
        takeSelfieBtn = findViewById(R.id.o);
        takeSelfieBtn.setOnClickListener(this::onTakeSelfieClicked);
        switchCamerasBtn = findViewById(R.id.n);
        switchCamerasBtn.setOnClickListener(this::onSwitchCamerasClicked);
        switchFlashModeBtn = findViewById(R.id.i);
        flashIconBtn = findViewById(R.id.j);
        filtersView = findViewById(R.id.L);

        selfieReviewContainer = findViewById(R.id.x2);
        shutterOverlayView = findViewById(R.id.K2);
        selfieProcessingSpinner = findViewById(R.id.w2);
        selfieImage = findViewById(R.id.x0);

        flashAnimationView = findViewById(R.id.g4);
        flashOverlayView = findViewById(R.id.t);

        View btnFlashToggle = findViewById(R.id.m);
        btnFlashToggle.setOnClickListener(this::onFlashModeClicked);

        View backToModeSelect = findViewById(R.id.l);
        backToModeSelect.setOnClickListener(this::onBackButtonClicked);

        prefs = getContext().getApplicationContext().getSharedPreferences("EB_PREFERENCES", Context.MODE_PRIVATE);

        // INVISIBLE, unlike GONE, keeps the tile's measured size. The entrance animation reads
        // that size to place the tile off-screen.
        diagonalLayout.setVisibility(View.INVISIBLE);
        selfieTakingContainer.setVisibility(View.GONE);
        selfieReviewContainer.setVisibility(View.GONE);
        switchFlashModeBtn.setVisibility(View.GONE);

        // This has to come after cameraView is bound, because buildFotoapparat renders into it. It
        // also has to come before resume or a transition calls startCamera.
        selectCamera();

        // The loader shows when the filter pager starts on index 0, which is also the value
        // returned when that view has no pager. It is hidden at the first scroll-state change or
        // shutter tap.
        if (filtersView != null && filtersView.getCurrentSelectedIndex() == 0) {
            showLoadingAnimation();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // In taking mode the camera is stopped and started again, so the preview comes back after
        // the configuration change. In other states the camera is left alone.
        if (ownerFragment.getState() == IN_SELFIE_TAKING_MODE) {
            cameraHelper.stopCamera();
            cameraHelper.startCamera();
        }
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Bus Events">
    @Subscribe
    public void onRequestPermissionsResultEvent(RequestPermissionsResultEvent event) {
        handlePermissionResult(
                event.getRequestCode(),
                event.getPermissions(),
                event.getGrantResults()
        );
    }

    @Subscribe
    public void onFileDataChanged(FilesDataChangedEvent event) {
        // Guards against bus events arriving outside the view's lifecycle.
        if (null == getContext()) {
            L.error(this, "Received Bus event out of lifecycle. Investigate!");
            return;
        }

        loadBackgroundImages();
    }

//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Page Change Listener">

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Every scroll-state change hides the loader, including the start of a drag. That makes
        // the first swipe dismiss it.
        hideLoadingAnimation();
    }
//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Permissions">

    //<editor-fold desc="- Permission Helpers">
    @Subscribe
    public void requestLocationPermission(RequestLocationPermissionEvent event) {
        // When location permission is missing, it is requested with code 997, and
        // handlePermissionResult then refreshes the location state.
        this.requestPermission(
                ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION),
                Manifest.permission.ACCESS_FINE_LOCATION,
                997
        );
    }

    protected boolean checkPermission(final String permission) {

        // The context is cast to Activity, so the panel must sit in an Activity context. The null
        // check only covers a missing context.
        Activity activity = (Activity) getContext();
        if (null == activity) {
            L.error(this, "fanzone Requested camera permission out of lifecycle. Investigate.");
            return false;
        }

        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }
        protected boolean hasStoragePermission() { return checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);}

        protected void requestStoragePermission() {
            this.requestPermission(
                    ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    998
            );
        }

        protected void requestPermission(int permissionState, String permission, int requestCode) {
            // When the permission is already granted, nothing is requested, so no result arrives
            // for that request code.
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                String[] permissionRequest = {permission};
                ActivityCompat.requestPermissions((Activity) getContext(), permissionRequest, requestCode);
            }
        }
        //</editor-fold>

        //<editor-fold desc="- Photo Processor">
        protected BitmapPhoto processPhoto(@Nullable BitmapPhoto src) { return cameraHelper.processPhoto(src);}
        //</editor-fold>

//</editor-fold>

// ------------------------------------------------------------------------------------------------------------

//<editor-fold desc="~ Getters n Setters">
    void setUp(@NonNull FanZoneFragment fanZoneFragment) { ownerFragment = fanZoneFragment;}

    @NonNull
    public FanZoneFragment getOwnerFragment() {
        return ownerFragment;
    }

    public FanZoneSelfieFiltersView getFiltersView() {
        return filtersView;
    }

    public ToggleButton getBtnFlashIcon() {
        return flashIconBtn;
    }

    public View getSelfieProcessingSpinner() {
        return selfieProcessingSpinner;
    }

    public View getTakeSelfieBtn() {
        return takeSelfieBtn;
    }

    public View getShutterOverlayView() {
        return shutterOverlayView;
    }

    public View getBtnSwitchCameras() {
        return switchCamerasBtn;
    }

    public CameraView getCameraView() {
        return cameraView;
    }

    public ImageView getSelfieImage() {
        return selfieImage;
    }

    public ViewGroup getSelfieTakingContainer() {
        return selfieTakingContainer;
    }

    public ViewGroup getSelfieReviewContainer() {
        return selfieReviewContainer;
    }

    public View getBtnSwitchFlashMode() {
        return switchFlashModeBtn;
    }
//</editor-fold>


    void startCameraPreview(){
        // The back button leads here. The work itself is the helper's shareSelfieImage.
        cameraHelper.shareSelfieImage();
    }

    void saveSelfie(){
        cameraHelper.requestOrSaveSelfie();
    }

    void switchCamera(){
        cameraHelper.toggleLensPosition();
    }

    void onSelfieModeRequested() {
        // Ignored unless the fragment is IDLE, so taps during a transition or in another mode do
        // nothing.
        if(ownerFragment.getState() == FanZoneFragmentState.IDLE ) {
            ownerFragment.transitionTo(FanZoneFragmentState.TO_SELFIE_MODE);
        }
    }

    void dismissFlashAnimation() {
        // The loading animation is hidden before the shot so it does not stay on screen during
        // capture.
        hideLoadingAnimation();
        cameraHelper.takeSelfie();
    }

}
