// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

/** A preview frame: the image bytes (NV21), their size and the rotation to show them upright. */
class Frame(val size: Resolution, val image: ByteArray, val rotation: Int)

/** Receives the preview frames. The plain preview has none to give. */
interface FrameProcessor {
    fun process(frame: Frame)
}
