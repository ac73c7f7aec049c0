/*
 * Treats the Long as milliseconds since the epoch; 1500L is 1.5 seconds after it.
 */
package de.valvator.android.extensions

import org.threeten.bp.Instant

fun Long.toInstant(): Instant = Instant.ofEpochMilli(this)
