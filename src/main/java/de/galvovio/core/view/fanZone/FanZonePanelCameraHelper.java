/*
 * Drives the Fotoapparat camera behind the selfie panel. It builds one CameraConfiguration in the
 * constructor, starts and stops the camera, keeps the flash button in step with the active lens's
 * flash modes, and takes pictures. A capture runs from takeSelfie through processPhoto, which
 * rotates, mirrors, downscales, crops to the camera view's aspect and renders the filter, and then
 * to onPhotoCaptured, which stores the result in selfieBitmap and moves the owner fragment into
 * review mode. selfieBitmap is the state that showShutterFlash, clearSelfieBitmap, the cache share
 * path and the gallery save all read, and it is recycled whenever it is replaced. The fotoapparat
 * field is never assigned in this class, so it must be set before any camera method runs.
 */
package de.galvovio.core.view.fanZone;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import de.galvovio.core.R;
import de.galvovio.core.util.L;
import de.galvovio.core.view.viewUtil.AndroidAnimationBuilder;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.capability.Capabilities;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.configuration.UpdateConfiguration;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.preview.FrameProcessor;
import io.fotoapparat.result.BitmapPhoto;
import io.fotoapparat.result.transformer.ResolutionTransformersKt;
import io.fotoapparat.selector.AspectRatioSelectorsKt;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.FocusModeSelectorsKt;
import io.fotoapparat.selector.LensPositionSelectorsKt;
import io.fotoapparat.selector.PreviewFpsRangeSelectorsKt;
import io.fotoapparat.selector.ResolutionSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;
import io.fotoapparat.selector.SensorSensitivitySelectorsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Camera and file related logic of the fanZone selfie view.
 * The class only handles low level logic. Note that UI oriented logic is still part of the
 * {@link FanZoneSelfiePanel} class.
 */
public class FanZonePanelCameraHelper {
    /**
     * JPEG is used by both writers, the cache copy for sharing and the gallery save, each at
     * quality 80.
     */
    private static final Bitmap.CompressFormat COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;

    /**
     * Never assigned in this class; a caller or subclass has to set it before startCamera,
     * enterSelfieMode or any lens or flash method dereferences it.
     */
    protected Fotoapparat fotoapparat;

    private final FanZoneSelfiePanel selfiePanel;

    /**
     * Built once in the constructor and passed again on every lens switch, so both lenses get the
     * same selectors.
     */
    private CameraConfiguration cameraConfiguration;
    /**
     * Set only after fotoapparat.start() returns and cleared only after stop() returns; takeSelfie
     * refuses to capture while it is false.
     */
    private boolean cameraStarted;
    /**
     * Flipped on every call to toggleLensPosition; mirrored is derived from it there.
     */
    private boolean frontLensSelected;
    /**
     * The current photo. It is owned by this class and recycled by clearSelfieBitmap before it is
     * replaced; while it is null, share and save do nothing.
     */
    @Nullable private Bitmap selfieBitmap;
    /**
     * When true, processPhoto flips the photo horizontally.
     */
    boolean mirrored;

    /**
     * Each firstAvailable list is tried in order and the first mode the device supports is used.
     * For example, a camera without continuous picture focus falls back to auto focus, then to
     * fixed.
     */
    FanZonePanelCameraHelper(FanZoneSelfiePanel selfiePanel) {
        CameraConfiguration.Builder builder = CameraConfiguration.builder();

        // Among resolutions with a standard aspect ratio, the highest one is chosen.
        builder.photoResolution(AspectRatioSelectorsKt.standardRatio(ResolutionSelectorsKt.highestResolution()));
        builder.focusMode(SelectorsKt.firstAvailable(
                FocusModeSelectorsKt.continuousFocusPicture(),
                FocusModeSelectorsKt.autoFocus(),
                FocusModeSelectorsKt.fixed()
        ));
        // Red-eye auto flash is preferred and off is the last fallback, so a camera that reports
        // only off still gets a valid value.
        builder.flash(SelectorsKt.firstAvailable(
                FlashSelectorsKt.autoRedEye(),
                FlashSelectorsKt.autoFlash(),
                FlashSelectorsKt.on(),
                FlashSelectorsKt.off()
        ));
        builder.previewFpsRange(PreviewFpsRangeSelectorsKt.highestFps());
        builder.sensorSensitivity(SensorSensitivitySelectorsKt.highestSensorSensitivity());

        // The frame processor ignores every preview frame; see SampleFrameProcessor.
        builder.frameProcessor(new SampleFrameProcessor());

        cameraConfiguration = builder.build();
        this.selfiePanel = selfiePanel;
    }

    /**
     * Maps a flash mode to the toggle icon and a matching selector, then pushes that selector to
     * the running camera. Auto and AutoRedEye both map to plain auto, and On and Torch both map to
     * on. Any other mode hides the flash switch and leaves the camera's flash unchanged.
     */
    private void applyFlashMode(@NonNull Flash flash) {
        Function1<Iterable<? extends Flash>, Flash> selector;
        if (flash == Flash.Auto.INSTANCE || flash == Flash.AutoRedEye.INSTANCE) {
            selfiePanel.getBtnFlashIcon().setBackgroundResource(R.drawable.o);
            selector = FlashSelectorsKt.autoFlash();
        } else if (flash == Flash.On.INSTANCE || flash == Flash.Torch.INSTANCE) {
            selfiePanel.getBtnFlashIcon().setBackgroundResource(R.drawable.q);
            selector = FlashSelectorsKt.on();
        } else if (flash == Flash.Off.INSTANCE) {
            selfiePanel.getBtnFlashIcon().setBackgroundResource(R.drawable.p);
            selector = FlashSelectorsKt.off();
        } else {
            selfiePanel.getBtnSwitchFlashMode().setVisibility(View.GONE);
            return;
        }

        applyFlashSelector(selector);
    }

    /**
     * Capabilities belong to the lens that is open, so this is called after start and after each
     * lens switch to refresh the flash button.
     */
    private void observeCapabilities() {
        fotoapparat.getCapabilities().whenAvailable(this::onCapabilitiesChanged);
    }

    /**
     * Updates only the flash parameter of the running camera; the rest of the configuration stays
     * as built.
     */
    private void applyFlashSelector(@NonNull Function1<Iterable<? extends Flash>, Flash> selector) {
        fotoapparat.updateConfiguration(
                UpdateConfiguration.builder()
                        .flash(selector)
                        .build()
        );
    }

    /**
     * Writes selfieBitmap to a fixed file name in a subfolder of the app cache, deleting any
     * earlier copy first, so repeated shares reuse one path. Returns null when there is no bitmap
     * or an IOException occurs.
     */
    private File writeSelfieToCache() {
        if (selfieBitmap != null) {
            try {
                File imagesFolder = new File(selfiePanel.getContext().getCacheDir(), selfiePanel.getContext().getString(R.string.q));
                File imageFile = new File(imagesFolder, selfiePanel.getContext().getString(R.string.p));
                // The folder is created on the first share.
                if (!imagesFolder.exists()) {
                    imagesFolder.mkdirs();
                }
                if (imageFile.exists()) {
                    imageFile.delete();
                }

                // try-with-resources closes the stream even if compress or flush throws; the
                // IOException then reaches the outer catch.
                try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                    selfieBitmap.compress(COMPRESS_FORMAT, 80, outputStream);
                    outputStream.flush();
                }

                return imageFile;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Pixel bound for either side of a processed photo; processPhoto scales down anything larger.
     */
    private float getMaxDimension() {
        return 2560f;
    }

    private boolean hasCameraPermission() {
        return selfiePanel.checkPermission(Manifest.permission.CAMERA);
    }

    /**
     * Last step of the capture chain. A null photo arrives when processPhoto returned null; the
     * spinner and the review container are then hidden.
     */
    private void onPhotoCaptured(BitmapPhoto bitmapPhoto) {
        L.debug("camera when done is called");

        if (bitmapPhoto == null) {
            L.failure("camera Couldn't capture photo.");
            selfiePanel.getSelfieProcessingSpinner().setVisibility(View.GONE);
            hideSelfieReview();
            return;
        }

        onSelfieTaken(bitmapPhoto);
        selfiePanel.getSelfieProcessingSpinner().setVisibility(View.GONE);
    }

    /**
     * Checked means on and unchecked means off. The selector is applied here and again inside
     * applyFlashMode, which also swaps the icon.
     */
    private void onFlashSwitchChanged(CompoundButton compoundButton, boolean isChecked) {
        applyFlashSelector(isChecked ? FlashSelectorsKt.on() : FlashSelectorsKt.off());
        applyFlashMode(isChecked ? Flash.On.INSTANCE : Flash.Off.INSTANCE);
    }

    /**
     * With more than one flash mode there is something to toggle. The button is shown at half X
     * scale and half alpha, animated back to its untransformed state over 200 ms, and the flash is
     * reset to auto. With zero or one mode the button is hidden. The null return satisfies the
     * Function1 signature that expects Unit.
     */
    private Unit onCapabilitiesChanged(Capabilities capabilities) {
        Collection<Flash> flashCapabilities = capabilities.getFlashModes();
        if (flashCapabilities.size() > 1) {
            selfiePanel.getBtnSwitchFlashMode().setVisibility(View.VISIBLE);
            selfiePanel.getBtnSwitchFlashMode().setScaleX(0.5f);
            selfiePanel.getBtnSwitchFlashMode().setAlpha(0.5f);

            AndroidAnimationBuilder scaleFlashBtnAnimBuilder = new AndroidAnimationBuilder(selfiePanel.getBtnSwitchFlashMode());
            scaleFlashBtnAnimBuilder.duration(200);
            scaleFlashBtnAnimBuilder.resetTransformation();
            scaleFlashBtnAnimBuilder.delay(0);
            scaleFlashBtnAnimBuilder.start();
            applyFlashMode(Flash.Auto.INSTANCE);
        } else {
            selfiePanel.getBtnSwitchFlashMode().setVisibility(View.GONE);
        }
        return null;
    }

    /**
     * Passes the current grant result, the permission and request code 999 to the panel, which
     * issues the request.
     */
    private void requestCameraPermission() {
        int result = ContextCompat.checkSelfPermission(selfiePanel.getContext(), Manifest.permission.CAMERA);
        selfiePanel.requestPermission(result, Manifest.permission.CAMERA, 999);
    }

    /**
     * Recycles the previous selfie first, so only one selfie bitmap is held at a time; on a
     * non-null photo it switches to review mode and shows the new bitmap.
     */
    private void onSelfieTaken(@Nullable BitmapPhoto bitmapPhoto) {
        clearSelfieBitmap();
        if (bitmapPhoto == null) {
            L.log(selfiePanel, "camera bitmapPhoto is NULL. Aborted.");
            return;
        }

        selfieBitmap = bitmapPhoto.bitmap;
        selfiePanel.getOwnerFragment().transitionTo(FanZoneFragment.FanZoneFragmentState.IN_SELFIE_REVIEW_MODE);
        selfiePanel.getSelfieProcessingSpinner().setVisibility(View.GONE);
        selfiePanel.getSelfieImage().setImageBitmap(selfieBitmap);
    }

    /**
     * The content URI comes from the FileProvider whose authority is the package name plus
     * ".fileprovider"; getUriForFile throws IllegalArgumentException if no provider with that
     * authority covers the file. NEW_TASK lets the intent start from a context that may not be an
     * activity.
     */
    private void sendShareIntent(File file) {
        Uri contentUri = FileProvider.getUriForFile(selfiePanel.getContext(), selfiePanel.getContext().getPackageName() + ".fileprovider", file);
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        shareIntent.setType("image/jpg");
        selfiePanel.getContext().startActivity(shareIntent);
    }

    /**
     * Returns silently when the panel has no context, and with a toast when neither lens is
     * available. The taking container is shown before the permission check, but the state changes
     * to taking mode only once the permission is already granted.
     */
    void enterSelfieMode() {
        if (selfiePanel.getContext() == null) {
            return;
        }

        boolean hasCameraSupport = fotoapparat.isAvailable(LensPositionSelectorsKt.front()) || fotoapparat.isAvailable(LensPositionSelectorsKt.back());
        if (!hasCameraSupport) {
            L.warn("No camera available. Aborting selfie mode");
            Toast.makeText(selfiePanel.getContext(), R.string.n, Toast.LENGTH_SHORT).show();
            return;
        }

        selfiePanel.getSelfieTakingContainer().setVisibility(View.VISIBLE);

        if (!hasCameraPermission()) {
            L.debug("selfie has no permission");
            requestCameraPermission();
        } else {
            selfiePanel.getOwnerFragment().transitionTo(FanZoneFragment.FanZoneFragmentState.IN_SELFIE_TAKING_MODE);
        }
    }

    protected void setupFlashToggle() {
        selfiePanel.getBtnFlashIcon().setOnCheckedChangeListener(this::onFlashSwitchChanged);
    }

    /**
     * Runs just before a capture. The review container is shown at full opacity with the spinner,
     * and the shutter overlay fades to alpha 0 and is set GONE when the fade ends.
     */
    void showShutterFlash() {
        // Restore the image that may have been cleared.
        selfiePanel.getSelfieImage().setImageBitmap(selfieBitmap);

        selfiePanel.getSelfieReviewContainer().setVisibility(View.VISIBLE);
        selfiePanel.getSelfieReviewContainer().setAlpha(1f);
        selfiePanel.getSelfieProcessingSpinner().setVisibility(View.VISIBLE);
        selfiePanel.getShutterOverlayView().setVisibility(View.VISIBLE);

        AndroidAnimationBuilder shutterFlashAnimationBuilder = new AndroidAnimationBuilder(selfiePanel.getShutterOverlayView());
        shutterFlashAnimationBuilder.withLayer(true);
        shutterFlashAnimationBuilder.alpha(0f);
        shutterFlashAnimationBuilder.withEndAction(view -> view.setVisibility(View.GONE));
        shutterFlashAnimationBuilder.start();
    }

    /**
     * True only when the device has both a front and a back lens; toggleLensPosition does nothing
     * otherwise.
     */
    boolean hasBothLensPositions() {
        return fotoapparat.isAvailable(LensPositionSelectorsKt.front())
                && fotoapparat.isAvailable(LensPositionSelectorsKt.back());
    }

    /**
     * The image view is detached from the bitmap before recycle, because drawing a recycled bitmap
     * throws. selfieBitmap always ends up null, even when it was already recycled.
     */
    void clearSelfieBitmap() {
        if (selfieBitmap != null && !selfieBitmap.isRecycled()) {
            Drawable drawable = selfiePanel.getSelfieImage().getDrawable();
            if (drawable instanceof BitmapDrawable) {
                if (((BitmapDrawable) drawable).getBitmap() == selfieBitmap) {
                    // Clear it as the associated bitmap is recycled below.
                    selfiePanel.getSelfieImage().setImageBitmap(null);
                }
            }
            selfieBitmap.recycle();
        }
        selfieBitmap = null;
    }

    void hideSelfieReview() {
        selfiePanel.getSelfieReviewContainer().setVisibility(View.GONE);
    }

    /**
     * Nothing is shared when there is no bitmap or the cache write failed.
     */
    void shareSelfieImage() {
        File imageFile = writeSelfieToCache();
        if (imageFile != null) {
            sendShareIntent(imageFile);
        }
    }

    /**
     * Runtime storage permission exists only from API 23 (M); below that the save runs directly.
     * When the permission is missing, the method returns after requesting it, and saving has to be
     * triggered again.
     */
    void requestOrSaveSelfie() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!selfiePanel.hasStoragePermission()) {
                selfiePanel.requestStoragePermission();
                return;
            }
        }

        saveSelfieToGallery();
    }

    /**
     * Each call flips frontLensSelected, then switches to back when it became true and to front
     * when it became false, reusing cameraConfiguration. mirrored ends as the inverse of
     * frontLensSelected; for example, from false the flag becomes true, the camera switches to
     * back, and mirrored becomes false.
     */
    void toggleLensPosition() {
        if (!hasBothLensPositions()) {
            return;
        }

        if (fotoapparat.isAvailable(LensPositionSelectorsKt.front())) {
            frontLensSelected = !frontLensSelected;

            fotoapparat.switchTo(frontLensSelected ? LensPositionSelectorsKt.back() : LensPositionSelectorsKt.front(), cameraConfiguration);
        }

        mirrored = !frontLensSelected;

        // Re-check the capabilities for the switched lens.
        observeCapabilities();
    }

    /**
     * Three guards apply: the fragment must be in taking mode, the camera must be started, and the
     * current filter page must be complete, because processPhoto renders that filter into the
     * photo. Each failed guard logs and returns without capturing.
     */
    void takeSelfie() {
        if (selfiePanel.getOwnerFragment().getState() != FanZoneFragment.FanZoneFragmentState.IN_SELFIE_TAKING_MODE) {
            L.error(selfiePanel, "camera : Can not take selfie: Not in selfie mode but " + selfiePanel.getOwnerFragment().getState());
            return;
        }

        if (!cameraStarted) {
            L.error(selfiePanel, "camera : Can not take selfie: Camera is not started!");
            return;
        }

        if (!selfiePanel.getFiltersView().isCurrentPageComplete()) {
            L.log(selfiePanel, "camera : Filter not ready. Can not render it on top of taken picture.");
            return;
        }

        try {
            showShutterFlash();
        } finally {
            // Placed in finally so the capture is still requested if the shutter animation throws.
            // The photo is taken at 0.25 of full resolution and passed to processPhoto before
            // onPhotoCaptured.
            fotoapparat.takePicture().toBitmap(ResolutionTransformersKt.scaled(0.25f)).transform(this::processPhoto).whenDone(this::onPhotoCaptured);
        }
    }

    /**
     * Bakes the rotation into the pixels by rotating by minus rotationDegrees, optionally mirrors,
     * shrinks the photo so its longer side is at most 2560, crops the centre to the camera view's
     * aspect, and renders the current filter on it. It returns rotation 0 because the rotation is
     * already applied. Each intermediate bitmap is recycled once it is replaced.
     */
    BitmapPhoto processPhoto(@Nullable BitmapPhoto bitmapPhoto) {
        if (bitmapPhoto == null) {
            L.severe("Did *NOT* get a picture. Aborting flow.");
            return null;
        }

        Bitmap decodedBitmap = bitmapPhoto.bitmap;

        Matrix matrix = new Matrix();
        matrix.setRotate(-bitmapPhoto.rotationDegrees);

        float maxDimension = getMaxDimension();

        Bitmap combinedBitmap;

        // postScale runs after the rotation, so the mirror flips the already upright image.
        if (mirrored) {
            matrix.postScale(-1, 1);
        }

        // Example: a 4000x3000 photo gives scaling 2560/4000 = 0.64, a 2560x1920 scaled copy, and
        // the matrix is then applied to that copy.
        if (decodedBitmap.getWidth() > maxDimension || decodedBitmap.getHeight() > maxDimension) {
            // Scaled down picture: Needs to also apply matrix to that.
            float scaling = maxDimension / (decodedBitmap.getWidth() > decodedBitmap.getHeight() ? decodedBitmap.getWidth() : decodedBitmap.getHeight());
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(decodedBitmap, (int) ((float) decodedBitmap.getWidth() * scaling), (int) ((float) decodedBitmap.getHeight() * scaling), false);
            combinedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, false);
            scaledBitmap.recycle();
        } else {
            combinedBitmap = Bitmap.createBitmap(decodedBitmap, 0, 0, decodedBitmap.getWidth(), decodedBitmap.getHeight(), matrix, false);
        }

        // createBitmap can return its source unchanged for a full-size identity transform, so
        // recycling only a distinct bitmap keeps the one in use alive.
        if (combinedBitmap != decodedBitmap) {
            decodedBitmap.recycle();
        }

        // Cropping
        float combinedAspect = (float) combinedBitmap.getWidth() / (float) combinedBitmap.getHeight();
        float viewAspect = (float) selfiePanel.getCameraView().getWidth() / (float) selfiePanel.getCameraView().getHeight();
        int cropX;
        int cropY;
        int cropWidth;
        int cropHeight;
        // Example: a combined 1920x2560 image (aspect 0.75) and a 1080x1920 view (aspect 0.5625)
        // take the else branch, giving cropWidth = 2560*0.5625 = 1440 and cropX = (1920-1440)/2 =
        // 240, a centred 1440x2560 crop. A relatively wider view instead keeps the full width and
        // trims the top and bottom equally.
        if (combinedAspect < viewAspect) {
            cropX = 0;
            cropWidth = combinedBitmap.getWidth();
            cropHeight = (int) ((float) combinedBitmap.getWidth() / viewAspect);
            cropY = (int) (((float) combinedBitmap.getHeight() - (float) combinedBitmap.getWidth() / viewAspect) / 2.0f);
        } else {
            cropY = 0;
            cropWidth = (int) ((float) combinedBitmap.getHeight() * viewAspect);
            cropHeight = combinedBitmap.getHeight();
            cropX = (int) (((float) combinedBitmap.getWidth() - (float) combinedBitmap.getHeight() * viewAspect) / 2.0f);
        }

        Bitmap resultingBitmap = Bitmap.createBitmap(combinedBitmap, cropX, cropY, cropWidth, cropHeight);
        combinedBitmap.recycle(); // Remove unused

        // Draw to filtered image
        selfiePanel.getFiltersView().renderCurrentFilter(resultingBitmap);

        return new BitmapPhoto(resultingBitmap, 0);
    }

    /**
     * If start throws IllegalStateException, the error is logged, cameraStarted stays false and
     * capabilities are not observed.
     */
    void startCamera() {
        try {
            fotoapparat.start();
            cameraStarted = true;

            observeCapabilities();
        } catch (IllegalStateException e) {
            L.error(selfiePanel, "Error when trying to start camera:");
            L.exception(selfiePanel, e);
        }
    }

    /**
     * Stops only when started; if stop throws, the flag stays true.
     */
    void stopCamera() {
        if (cameraStarted) {
            try {
                fotoapparat.stop();
                cameraStarted = false;
            } catch (IllegalStateException e) {
                L.error(selfiePanel, "Error when trying to stop camera:");
                L.exception(selfiePanel, e);
            }
        }
    }

    /**
     * Writes the photo to a subfolder of the public Pictures directory under a name built from the
     * current millisecond timestamp, then has the media scanner index it. The success toast
     * follows only a completed write. Does nothing when there is no bitmap.
     */
    void saveSelfieToGallery() {
        if (selfieBitmap == null) {
            return;
        }

        File root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/" + selfiePanel.getContext().getString(R.string.b));
        String currentTimestamp = String.valueOf(System.currentTimeMillis());
        String fileName = selfiePanel.getResources().getString(R.string.o, currentTimestamp);
        File imageFile = new File(root, fileName);

        root.mkdirs();
        try {
            try (FileOutputStream outputStream = new FileOutputStream(imageFile)) {
                selfieBitmap.compress(COMPRESS_FORMAT, 80, outputStream);
                outputStream.flush();
            }

            MediaScannerConnection.scanFile(selfiePanel.getContext(), new String[]{imageFile.getAbsolutePath()}, null, (path, uri) -> {
                L.log("ExternalStorage", "Scanned " + path + ":");
                L.log("ExternalStorage", "-> uri=" + String.valueOf(uri));
            });

            Toast.makeText(selfiePanel.getContext(), R.string.r, Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            L.failure(e.getMessage());
        }
    }

    /**
     * Ignores every preview frame it receives.
     */
    static class SampleFrameProcessor implements FrameProcessor {
        @Override
        public void process(@NotNull Frame frame) {
            // Do nothing.
        }
    }
}
