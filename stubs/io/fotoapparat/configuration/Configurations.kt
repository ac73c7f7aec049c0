// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.configuration

import io.fotoapparat.parameter.Flash
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.FpsRange
import io.fotoapparat.parameter.Resolution
import io.fotoapparat.preview.FrameProcessor

/** The selectors a camera is opened with. */
class CameraConfiguration(
    val flashMode: ((Iterable<Flash>) -> Flash)? = null,
    val focusMode: ((Iterable<FocusMode>) -> FocusMode)? = null,
    val previewFpsRange: ((Iterable<FpsRange>) -> FpsRange)? = null,
    val sensorSensitivity: ((Iterable<Int>) -> Int)? = null,
    val photoResolution: ((Iterable<Resolution>) -> Resolution)? = null,
    val frameProcessor: FrameProcessor? = null
) {
    class Builder {
        private var flashMode: ((Iterable<Flash>) -> Flash)? = null
        private var focusMode: ((Iterable<FocusMode>) -> FocusMode)? = null
        private var previewFpsRange: ((Iterable<FpsRange>) -> FpsRange)? = null
        private var sensorSensitivity: ((Iterable<Int>) -> Int)? = null
        private var photoResolution: ((Iterable<Resolution>) -> Resolution)? = null
        private var frameProcessor: FrameProcessor? = null

        fun flash(selector: (Iterable<Flash>) -> Flash) = apply { flashMode = selector }
        fun focusMode(selector: (Iterable<FocusMode>) -> FocusMode) = apply { focusMode = selector }
        fun previewFpsRange(selector: (Iterable<FpsRange>) -> FpsRange) = apply { previewFpsRange = selector }
        fun sensorSensitivity(selector: (Iterable<Int>) -> Int) = apply { sensorSensitivity = selector }
        fun photoResolution(selector: (Iterable<Resolution>) -> Resolution) = apply { photoResolution = selector }
        fun frameProcessor(processor: FrameProcessor) = apply { frameProcessor = processor }

        fun build() = CameraConfiguration(flashMode, focusMode, previewFpsRange, sensorSensitivity, photoResolution, frameProcessor)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

/** The selectors to change on a running camera. */
class UpdateConfiguration(val flashMode: ((Iterable<Flash>) -> Flash)?) {

    class Builder {
        private var flashMode: ((Iterable<Flash>) -> Flash)? = null

        fun flash(selector: (Iterable<Flash>) -> Flash) = apply { flashMode = selector }

        fun build() = UpdateConfiguration(flashMode)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
