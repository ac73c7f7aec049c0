/*
 * Holds the arguments for the player details screen, and fromBundle reads them from a Bundle under
 * useDarkTheme, playerId and tournamentId. All three are primitives, which Bundle getters would
 * default to false or 0 for an absent key. Each containsKey check therefore turns a missing key
 * into an IllegalArgumentException instead.
 */
package de.valvator.android.screens.playerdetails

import android.os.Bundle
import androidx.navigation.NavArgs

data class PlayerDetailsFragmentArgs(
    val useDarkTheme: Boolean,
    val playerId: Int,
    val tournamentId: Int
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PlayerDetailsFragmentArgs {
            bundle.setClassLoader(PlayerDetailsFragmentArgs::class.java.classLoader)
            val __useDarkTheme : Boolean
            if (bundle.containsKey("useDarkTheme")) {
                // A stored false is kept as given; only a key that is absent entirely causes the
                // throw in the else branch.
                __useDarkTheme = bundle.getBoolean("useDarkTheme")
            } else {
                throw IllegalArgumentException("Required argument \"useDarkTheme\" is missing and does not have an android:defaultValue")
            }
            val __playerId : Int
            if (bundle.containsKey("playerId")) {
                __playerId = bundle.getInt("playerId")
            } else {
                throw IllegalArgumentException("Required argument \"playerId\" is missing and does not have an android:defaultValue")
            }
            val __tournamentId : Int
            if (bundle.containsKey("tournamentId")) {
                __tournamentId = bundle.getInt("tournamentId")
            } else {
                throw IllegalArgumentException("Required argument \"tournamentId\" is missing and does not have an android:defaultValue")
            }
            // The argument order matches the constructor. Swapping playerId and tournamentId would
            // compile, since both are Int, yet would mix the two ids up.
            return PlayerDetailsFragmentArgs(__useDarkTheme, __playerId, __tournamentId)
        }
    }
}
