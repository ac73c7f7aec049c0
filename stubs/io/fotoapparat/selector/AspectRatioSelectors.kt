// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Resolution
import kotlin.math.abs

/** Hands the resolutions of about 4:3 to the selector. */
fun standardRatio(selector: (Iterable<Resolution>) -> Resolution): (Iterable<@JvmWildcard Resolution>) -> Resolution =
    aspectRatio(4f / 3f, selector)

/** Hands the resolutions of about 16:9 to the selector. */
fun wideRatio(selector: (Iterable<Resolution>) -> Resolution): (Iterable<@JvmWildcard Resolution>) -> Resolution =
    aspectRatio(16f / 9f, selector)

private fun aspectRatio(ratio: Float, selector: (Iterable<Resolution>) -> Resolution) = selector<Resolution> { options ->
    selector.select(options.filter { abs(maxOf(it.width, it.height).toFloat() / minOf(it.width, it.height) - ratio) <= 0.1f })
}
