package com.welvelin.pushwize.client.android

import android.app.PendingIntent
import android.os.Build

/**
 * This object provides different [PendingIntent] flags depending on android version.
 *
 * From SDK 31 on the mutability of a PendingIntent has to be set explicitly
 * (See [PendingIntent.FLAG_IMMUTABLE] and [PendingIntent.FLAG_MUTABLE]).
 */
object PushwizeIntentFlagProvider {
    /**
     * The provided flags are changed so that if they are used in a PendingIntent it becomes
     * Immutable (See [PendingIntent.FLAG_IMMUTABLE]).
     *
     * @receiver The current flags.
     * @return A new combination of flags that should be used on the PendingIntent.
     */
    fun Int.asImmutable(): Int =
        when {
            // Below API 31 the flags pass through unchanged. FLAG_UPDATE_CURRENT stays as is on
            // API 30 and gains FLAG_IMMUTABLE on API 31 and later.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                this or PendingIntent.FLAG_IMMUTABLE
            }
            else -> this
        }

    /**
     * The provided flags are changed so that if they are used in a PendingIntent it becomes
     * Mutable (See [PendingIntent.FLAG_MUTABLE]).
     *
     * You should avoid this method for SDK>=31. See [asImmutable] instead.
     *
     * @receiver The current flags.
     * @return A new combination of flags that should be used on the PendingIntent.
     */
    fun Int.asMutable(): Int =
        when {
            // FLAG_MUTABLE only exists from API 31, hence the same gate. Older versions get the
            // flags unchanged.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                this or PendingIntent.FLAG_MUTABLE
            }
            else -> this
        }
}
