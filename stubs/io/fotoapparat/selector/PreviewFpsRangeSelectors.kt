// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.selector

import io.fotoapparat.parameter.FpsRange

/** The range with the highest top rate, of those the widest. */
fun highestFps(): (Iterable<@JvmWildcard FpsRange>) -> FpsRange =
    selector { it.maxWithOrNull(compareBy<FpsRange> { r -> r.max }.thenByDescending { r -> r.min }) }
