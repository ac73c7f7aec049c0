// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat

import android.content.Context
import io.fotoapparat.characteristic.LensPosition
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.exception.camera.CameraException
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.preview.FrameProcessor
import io.fotoapparat.selector.back
import io.fotoapparat.view.CameraView

/** Builds a Fotoapparat; the back lens and no logging unless told otherwise. */
class FotoapparatBuilder internal constructor(private val context: Context) {

    private var view: CameraView? = null
    private var lensPosition: (Iterable<LensPosition>) -> LensPosition = back()
    private var frameProcessor: FrameProcessor? = null
    private var logger: Logger = Logger { }
    private var cameraErrorCallback: (CameraException) -> Unit = { }

    fun into(view: CameraView) = apply { this.view = view }

    /** The plain preview fills the whole view, whatever the scale type. */
    fun previewScaleType(scaleType: ScaleType) = this

    fun lensPosition(selector: (Iterable<LensPosition>) -> LensPosition) = apply { lensPosition = selector }

    fun frameProcessor(processor: FrameProcessor) = apply { frameProcessor = processor }

    fun logger(logger: Logger) = apply { this.logger = logger }

    fun cameraErrorCallback(callback: (CameraException) -> Unit) = apply { cameraErrorCallback = callback }

    fun build() = Fotoapparat(
        context, view, lensPosition, CameraConfiguration(frameProcessor = frameProcessor), logger, cameraErrorCallback
    )
}
