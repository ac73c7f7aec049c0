// Stand-in for Fotoapparat (io.fotoapparat), which no registry serves. The camera is a device: this plain stand-in
// reads the lenses and flash from the device, shows a plain preview and takes a plain photo.
package io.fotoapparat.selector

/** A selector picks one of the options; it answers null (through the non-null type callers use) when none fits. */
@Suppress("UNCHECKED_CAST")
internal fun <T> selector(pick: (Iterable<T>) -> T?): (Iterable<@JvmWildcard T>) -> T = pick as (Iterable<T>) -> T

/** Runs a selector; null when it picks nothing. */
@Suppress("UNCHECKED_CAST")
internal fun <T> ((Iterable<T>) -> T).select(options: Iterable<T>): T? = (this as (Iterable<T>) -> T?)(options)

/** The first of the selectors that picks something. */
fun <T> firstAvailable(vararg selectors: (Iterable<T>) -> T): (Iterable<@JvmWildcard T>) -> T =
    selector { options -> selectors.firstNotNullOfOrNull { it.select(options) } }
