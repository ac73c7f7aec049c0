/*
 * Configures a Fotoapparat camera for the selfie screen and turns its captured photos into bitmaps
 * framed like the on-screen preview. createConfiguration and createCamera set up the camera, while
 * supportsBothLenses and updateFlash query or adjust an existing instance. processPhoto rotates a
 * captured BitmapPhoto, optionally mirrors it, caps its size and crops it to the CameraView's
 * aspect ratio. Intermediate bitmaps are recycled along the way, so only the returned bitmap stays
 * usable.
 */
package de.valvator.android.screens.selfie

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Matrix

import de.galvovio.core.util.L

import io.fotoapparat.Fotoapparat
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.log.fileLogger
import io.fotoapparat.log.logcat
import io.fotoapparat.log.loggers
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.result.BitmapPhoto
import io.fotoapparat.selector.autoFlash
import io.fotoapparat.selector.autoFocus
import io.fotoapparat.selector.autoRedEye
import io.fotoapparat.selector.back
import io.fotoapparat.selector.continuousFocusPicture
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.fixed
import io.fotoapparat.selector.front
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.highestSensorSensitivity
import io.fotoapparat.selector.off
import io.fotoapparat.selector.on
import io.fotoapparat.selector.wideRatio
import io.fotoapparat.view.CameraView

class CameraUtil(
    private val activity: Activity
) {

    companion object {
        /**
         * Shared with ImageShareUtil so the cached share file is written in this same format,
         * JPEG.
         */
        fun getCompressFormat() = COMPRESS_FORMAT

        private val COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG

        /**
         * Each firstAvailable selector takes the first option the device supports. Focus falls
         * back from continuous picture focus to auto to fixed, and flash falls back from red-eye
         * reduction through auto and on down to off.
         */
        fun createConfiguration() = CameraConfiguration.builder().apply {
            photoResolution(wideRatio(highestResolution()))
            focusMode(
                firstAvailable(
                    continuousFocusPicture(),
                    autoFocus(),
                    fixed()
                )
            )
            flash(
                firstAvailable(
                    autoRedEye(),
                    autoFlash(),
                    on(),
                    off()
                )
            )
            previewFpsRange(highestFps())
            sensorSensitivity(highestSensorSensitivity())
            frameProcessor(SelfieFragment.SampleFrameProcessor())
        }.build()
    }

    /**
     * Returns true only when a camera instance exists and both a front and a back lens are
     * available. A null camera gives false.
     */
    fun supportsBothLenses(fotoApparat: Fotoapparat?): Boolean {
        return fotoApparat?.isAvailable(front()) ?: false &&
                fotoApparat?.isAvailable(back()) ?: false
    }

    /**
     * lensPosition is a selector such as front() or back() that picks one lens from those the
     * device offers. Camera errors are logged rather than thrown, and log output goes both to
     * logcat and to a file.
     */
    fun createCamera(
        lensPosition: (Iterable<LensPosition>) -> LensPosition,
        cameraView: CameraView
    ): Fotoapparat {
        L.debug("camera :: createCamera is called for lens position $lensPosition")

        return Fotoapparat
            .with(activity)
            .into(cameraView)
            .previewScaleType(ScaleType.CenterCrop)
            .lensPosition(lensPosition)
            .frameProcessor(SelfieFragment.SampleFrameProcessor())
            .logger(
                loggers(
                    logcat(),
                    fileLogger(activity)
                )
            )
            .cameraErrorCallback { L.error(it.message) }
            .build()
    }

    fun processPhoto(bitmapPhoto: BitmapPhoto?, cameraView: CameraView, isMirrored: Boolean): Bitmap? {
        // A missing photo yields null, which callers must handle.
        val photo = if (bitmapPhoto == null) {
            L.warn("camera : Did *NOT* get a picture. Aborting flow.")
            null
        } else {
            var originalBitmap = bitmapPhoto.bitmap
            val matrix = Matrix()
            // Rotates against the reported rotation so the image comes out upright. Mirroring is
            // applied after the rotation, so it flips the already upright picture horizontally.
            matrix.setRotate(-bitmapPhoto.rotationDegrees.toFloat())

            if (isMirrored) {
                matrix.postScale(-1f, 1f)
            }

            // Images with a side over 2560 px are scaled so the longer side becomes 2560 before
            // rotating, which keeps the rotated copy small. For example, 4000x3000 uses scale 0.64
            // and becomes 2560x1920.
            val bitmap = if (originalBitmap.width > 2560f ||
                originalBitmap.height > 2560f) {
                // resize first, then rotate
                val scale = 2560f / if (originalBitmap.width > originalBitmap.height) {
                    originalBitmap.width
                } else {
                    originalBitmap.height
                }
                val scaledBitmap = Bitmap.createScaledBitmap(originalBitmap,
                    (originalBitmap.width * scale).toInt(),
                    (originalBitmap.height * scale).toInt(),
                    false)
                val rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, false)
                scaledBitmap.recycle()
                rotatedBitmap
            } else
            // only rotate
                Bitmap.createBitmap(originalBitmap, 0, 0,
                    originalBitmap.width, originalBitmap.height, matrix, false)

            // createBitmap may hand back its source unchanged, so the original is recycled only
            // when a new bitmap was made.
            if (bitmap !== originalBitmap) {
                originalBitmap.recycle()
            }

            // Crops the upright photo to the preview's aspect ratio so the result matches what the
            // centre-cropped preview showed.
            val originalWidth = bitmap.width.toFloat()
            val originalHeight = bitmap.height.toFloat()
            val originalRatio = originalWidth / originalHeight

            val containerWidth = cameraView.width.toFloat()
            val containerHeight = cameraView.height.toFloat()
            val containerRatio = containerWidth / containerHeight

            // take vertical cutout
            if (originalRatio < containerRatio) {
                val sourceWidth = originalWidth.toInt()
                val sourceHeight = originalWidth / containerRatio

                Bitmap.createBitmap(bitmap,
                    0, ((originalHeight - sourceHeight) / 2).toInt(),
                    sourceWidth, (originalWidth / containerRatio).toInt())
                    .also {
                        bitmap.recycle()
                    }
            } else {// take horizontal cutout
                // Otherwise the full height is kept and columns are cut on both sides. For
                // example, 1920x2560 in a 1080x1920 view keeps 2560*0.5625 = 1440 columns starting
                // at x 240, giving 1440x2560.
                val sourceWidth = originalHeight * containerRatio

                Bitmap.createBitmap(bitmap,
                    ((originalWidth - sourceWidth) / 2).toInt(),
                    0,
                    (originalHeight * containerRatio).toInt(), originalHeight.toInt())
                    .also {
                        bitmap.recycle()
                    }
            }
        }

        return photo
    }

    /**
     * Changes only the flash setting of a running camera. Nothing happens when the camera is null.
     */
    fun updateFlash(fotoapparat: Fotoapparat?, iterableFlashFunction: (Iterable<Flash>) -> Flash) {
        fotoapparat?.updateConfiguration(
            UpdateConfiguration.builder().apply { flash(iterableFlashFunction) }.build()
        )
    }
}
