// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.selector

import io.fotoapparat.characteristic.LensPosition

fun back(): (Iterable<@JvmWildcard LensPosition>) -> LensPosition = selector { it.firstOrNull { p -> p == LensPosition.Back } }

fun front(): (Iterable<@JvmWildcard LensPosition>) -> LensPosition = selector { it.firstOrNull { p -> p == LensPosition.Front } }
