/*
 * Rebuilds the match center screen's six navigation arguments from a Bundle, the way a NavArgs
 * class is read back. Each key must be present, or fromBundle throws IllegalArgumentException
 * naming the missing key. Values are read in declaration order and passed to the data class
 * constructor in that same order.
 */
package de.valvator.android.screens.matchcenter

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavArgs
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class MatchCenterFragmentArgs(
    val matchId: Int,
    val isPastMatch: Boolean,
    val tournamentId: Int,
    val isNextMatch: Boolean,
    val isScheduled: Boolean,
    val selectedPage: MatchCenterPagerAdapter.MatchCenterPage
) : NavArgs {

    companion object {
        /**
         * Keys must match the property names exactly. The first missing key stops parsing, so only
         * one problem is reported per call.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): MatchCenterFragmentArgs {
            val __matchId : Int
            val __isPastMatch : Boolean
            val __tournamentId : Int
            val __isNextMatch : Boolean
            val __isScheduled : Boolean
            val __selectedPage : MatchCenterPagerAdapter.MatchCenterPage
            // Setting the class loader before any get lets the Bundle unparcel values whose
            // classes come from the app, such as the page enum read below.
            bundle.classLoader = MatchCenterFragmentArgs::class.java.classLoader
            if (bundle.containsKey("matchId")) {
                __matchId = bundle.getInt("matchId")
            } else {
                throw IllegalArgumentException("Required argument \"matchId\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("isPastMatch")) {
                __isPastMatch = bundle.getBoolean("isPastMatch")
            } else {
                throw IllegalArgumentException("Required argument \"isPastMatch\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("tournamentId")) {
                __tournamentId = bundle.getInt("tournamentId")
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("isNextMatch")) {
                __isNextMatch = bundle.getBoolean("isNextMatch")
            } else {
                throw IllegalArgumentException("Required argument \"isNextMatch\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("isScheduled")) {
                __isScheduled = bundle.getBoolean("isScheduled")
            } else {
                throw IllegalArgumentException("Required argument \"isScheduled\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("selectedPage")) {
                // MatchCenterPage is a Kotlin enum, and every Java enum implements Serializable,
                // so for this type the check passes and the UnsupportedOperationException branch
                // is not reached.
                if (Parcelable::class.java.isAssignableFrom(MatchCenterPagerAdapter.MatchCenterPage::class.java) ||
                        Serializable::class.java.isAssignableFrom(MatchCenterPagerAdapter.MatchCenterPage::class.java)) {
                    // The untyped get returns the stored object. A stored null leads to the
                    // IllegalArgumentException below, while a value of another type fails the cast
                    // with ClassCastException.
                    __selectedPage = bundle.get("selectedPage") as MatchCenterPagerAdapter.MatchCenterPage?
                            ?: throw IllegalArgumentException("Argument \"selectedPage\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(MatchCenterPagerAdapter.MatchCenterPage::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"selectedPage\" is missing and does not have an android:defaultValue")
            }
            return MatchCenterFragmentArgs(__matchId, __isPastMatch, __tournamentId, __isNextMatch, __isScheduled, __selectedPage)
        }
    }
}
