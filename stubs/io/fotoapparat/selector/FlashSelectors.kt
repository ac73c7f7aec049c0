// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash

fun autoFlash(): (Iterable<@JvmWildcard Flash>) -> Flash = selector { it.firstOrNull { f -> f == Flash.Auto } }

fun autoRedEye(): (Iterable<@JvmWildcard Flash>) -> Flash = selector { it.firstOrNull { f -> f == Flash.AutoRedEye } }

fun off(): (Iterable<@JvmWildcard Flash>) -> Flash = selector { it.firstOrNull { f -> f == Flash.Off } }

fun on(): (Iterable<@JvmWildcard Flash>) -> Flash = selector { it.firstOrNull { f -> f == Flash.On } }
