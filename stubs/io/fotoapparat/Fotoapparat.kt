// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat

import android.content.Context
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import io.fotoapparat.capability.Capabilities
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.result.PendingResult
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.select
import io.fotoapparat.view.CameraView
import java.util.concurrent.Executors

/**
 * The camera. It lists the device's lenses and their flash (camera2 characteristics), picks a lens with the
 * selector, and while started shows a plain preview in the view; a photo is the preview's size in its colour.
 */
class Fotoapparat internal constructor(
    private val context: Context,
    private val view: CameraView?,
    private var lensPosition: (Iterable<LensPosition>) -> LensPosition,
    private var configuration: CameraConfiguration,
    private val logger: Logger,
    private val cameraErrorCallback: (CameraException) -> Unit
) {
    private val executor = Executors.newSingleThreadExecutor { Thread(it, "Fotoapparat").apply { isDaemon = true } }
    private var started = false
    private var lens: LensPosition? = null
    private var flash: Flash = Flash.Off

    fun isAvailable(selector: (Iterable<LensPosition>) -> LensPosition): Boolean = selector.select(lenses().keys) != null

    fun start() {
        check(!started) { "Camera has already started!" }
        started = true
        logger.log("start")
        open()
    }

    fun stop() {
        check(started) { "Camera has not started!" }
        started = false
        logger.log("stop")
        lens = null
        view?.hidePreview()
    }

    fun switchTo(lensPosition: (Iterable<LensPosition>) -> LensPosition, cameraConfiguration: CameraConfiguration) {
        this.lensPosition = lensPosition
        configuration = cameraConfiguration
        logger.log("switchTo")
        if (started) {
            open()
        }
    }

    fun updateConfiguration(newConfiguration: UpdateConfiguration) {
        newConfiguration.flashMode?.let { applyFlash(it) }
    }

    fun getCapabilities(): PendingResult<Capabilities> =
        PendingResult(executor.submit<Capabilities> { Capabilities(flashModes(lens)) }, executor)

    /**
     * The photo here is a blank bitmap of the view's size filled with one grey, unlike
     * Fotoapparat, which captures an image from the camera sensor.
     */
    fun takePicture(): PhotoResult {
        logger.log("takePicture with flash $flash")
        val size = Resolution(view?.width?.takeIf { it > 0 } ?: 1280, view?.height?.takeIf { it > 0 } ?: 960)
        val color = previewColor(lens)
        return PhotoResult(size, { it.eraseColor(color) }, executor)
    }

    /**
     * Opens no camera device and only paints a flat colour into the view, where Fotoapparat shows
     * the camera's live frames as the preview.
     */
    private fun open() {
        val selected = lensPosition.select(lenses().keys)
        lens = selected
        if (selected == null) {
            view?.hidePreview()
            cameraErrorCallback(CameraException("No camera found for the selected lens position"))
            return
        }
        configuration.flashMode?.let { applyFlash(it) }
        view?.showPreview(previewColor(selected))
    }

    private fun applyFlash(selector: (Iterable<Flash>) -> Flash) {
        selector.select(flashModes(lens))?.let { flash = it }
    }

    /** The device's lenses, each with whether it has a flash unit. */
    private fun lenses(): Map<LensPosition, Boolean> {
        val manager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager? ?: return emptyMap()
        return manager.cameraIdList.associate { id ->
            val characteristics = manager.getCameraCharacteristics(id)
            val position = when (characteristics.get(CameraCharacteristics.LENS_FACING)) {
                CameraCharacteristics.LENS_FACING_FRONT -> LensPosition.Front
                CameraCharacteristics.LENS_FACING_BACK -> LensPosition.Back
                else -> LensPosition.External
            }
            position to (characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true)
        }
    }

    /**
     * Offers all five modes for any lens with a flash unit, where Fotoapparat lists only the modes
     * the camera itself reports.
     */
    private fun flashModes(lens: LensPosition?): Set<Flash> =
        if (lens != null && lenses()[lens] == true) {
            setOf(Flash.Off, Flash.On, Flash.Auto, Flash.AutoRedEye, Flash.Torch)
        } else {
            setOf(Flash.Off)
        }

    private fun previewColor(lens: LensPosition?) = if (lens == LensPosition.Front) Color.DKGRAY else Color.GRAY

    companion object {
        @JvmStatic
        fun with(context: Context) = FotoapparatBuilder(context)
    }
}
