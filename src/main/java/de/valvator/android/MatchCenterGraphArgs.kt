/*
 * Turns a navigation Bundle back into the six typed arguments of the match center. The companion's
 * fromBundle checks each key in turn and either reads it or throws, so a Bundle missing any key
 * never yields a partial object. Five values are primitives read directly. selectedPage goes
 * through a generic object read and a cast, which is why the class loader is set before any read.
 */
package de.valvator.android

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter
import java.io.Serializable

data class MatchCenterGraphArgs(
    val matchId: Int,
    val isPastMatch: Boolean,
    val tournamentId: Int,
    val isNextMatch: Boolean,
    val isScheduled: Boolean,
    val selectedPage: MatchCenterPagerAdapter.MatchCenterPage
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MatchCenterGraphArgs {
            // Set before reading, so that a custom Parcelable or Serializable stored under
            // selectedPage is unmarshalled with the app's class loader.
            bundle.classLoader = MatchCenterGraphArgs::class.java.classLoader
            val __matchId : Int?
            if (bundle.containsKey("matchId")) {
                // containsKey checks presence only: if the key holds a non-Int value,
                // Bundle.getInt returns its default of 0 instead of throwing.
                __matchId = bundle.getInt("matchId")
            } else {
                throw IllegalArgumentException("Required argument \"matchId\" is missing and does not have an android:defaultValue")
            }
            val __isPastMatch : Boolean?
            if (bundle.containsKey("isPastMatch")) {
                __isPastMatch = bundle.getBoolean("isPastMatch")
            } else {
                throw IllegalArgumentException("Required argument \"isPastMatch\" is missing and does not have an android:defaultValue")
            }
            val __tournamentId : Int?
            if (bundle.containsKey("tournamentId")) {
                __tournamentId = bundle.getInt("tournamentId")
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            val __isNextMatch : Boolean?
            if (bundle.containsKey("isNextMatch")) {
                __isNextMatch = bundle.getBoolean("isNextMatch")
            } else {
                throw IllegalArgumentException("Required argument \"isNextMatch\" is missing and does not have an android:defaultValue")
            }
            val __isScheduled : Boolean?
            if (bundle.containsKey("isScheduled")) {
                __isScheduled = bundle.getBoolean("isScheduled")
            } else {
                throw IllegalArgumentException("Required argument \"isScheduled\" is missing and does not have an android:defaultValue")
            }
            val __selectedPage : MatchCenterPagerAdapter.MatchCenterPage?
            if (bundle.containsKey("selectedPage")) {
                // This tests the declared class, not the stored value, so the outcome is the same
                // on every call. Any enum passes because java.lang.Enum implements Serializable.
                if (Parcelable::class.java.isAssignableFrom(MatchCenterPagerAdapter.MatchCenterPage::class.java) ||
                        Serializable::class.java.isAssignableFrom(MatchCenterPagerAdapter.MatchCenterPage::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    __selectedPage = bundle.get("selectedPage") as MatchCenterPagerAdapter.MatchCenterPage?
                } else {
                    throw UnsupportedOperationException(MatchCenterPagerAdapter.MatchCenterPage::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__selectedPage == null) {
                    throw IllegalArgumentException("Argument \"selectedPage\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedPage\" is missing and does not have an android:defaultValue")
            }
            // Arguments go in constructor order. Every local is definitely assigned here because
            // each missing-key branch throws.
            return MatchCenterGraphArgs(__matchId, __isPastMatch, __tournamentId, __isNextMatch,
                    __isScheduled, __selectedPage)
        }
    }
}
