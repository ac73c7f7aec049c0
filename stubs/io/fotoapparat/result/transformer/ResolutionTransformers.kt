// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.result.transformer

import io.fotoapparat.parameter.Resolution

/** Scales both sides by the factor. */
fun scaled(scaleFactor: Float): (Resolution) -> Resolution =
    { Resolution((it.width * scaleFactor).toInt(), (it.height * scaleFactor).toInt()) }
