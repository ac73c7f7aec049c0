// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.selector

fun highestSensorSensitivity(): (Iterable<@JvmWildcard Int>) -> Int = selector { it.maxOrNull() }
