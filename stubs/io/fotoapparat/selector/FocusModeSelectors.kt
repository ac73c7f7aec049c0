// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.selector

import io.fotoapparat.parameter.FocusMode

fun autoFocus(): (Iterable<@JvmWildcard FocusMode>) -> FocusMode = selector { it.firstOrNull { m -> m == FocusMode.Auto } }

fun continuousFocusPicture(): (Iterable<@JvmWildcard FocusMode>) -> FocusMode =
    selector { it.firstOrNull { m -> m == FocusMode.ContinuousFocusPicture } }

fun fixed(): (Iterable<@JvmWildcard FocusMode>) -> FocusMode = selector { it.firstOrNull { m -> m == FocusMode.Fixed } }
