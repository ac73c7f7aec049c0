// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.parameter

/** A flash mode. */
sealed class Flash {
    object Off : Flash()
    object On : Flash()
    object Auto : Flash()
    object AutoRedEye : Flash()
    object Torch : Flash()
}

/** A focus mode. */
sealed class FocusMode {
    object Auto : FocusMode()
    object ContinuousFocusPicture : FocusMode()
    object Fixed : FocusMode()
}

/** A preview frame rate range, in frames per 1000 seconds. */
data class FpsRange(val min: Int, val max: Int)

/** A picture size in pixels. */
data class Resolution(val width: Int, val height: Int) {
    val area: Int get() = width * height
}

/** How the preview fills its view. */
enum class ScaleType {
    CenterCrop,
    CenterInside
}
