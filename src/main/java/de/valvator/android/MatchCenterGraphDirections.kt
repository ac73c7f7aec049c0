/*
 * Builds navigation actions for the match-center graph by delegating to MainGraphDirections. The
 * private constructor leaves the companion's functions as the only entry points.
 */
package de.valvator.android

import androidx.navigation.NavDirections
import de.valvator.android.screens.matchcenter.MatchCenterPagerAdapter

class MatchCenterGraphDirections private constructor() {
    companion object {
        /**
         * Passes all six values through unchanged, in the same order as the fields of
         * MatchCenterGraphArgs.
         */
        fun toMatchCenter(
            matchId: Int,
            isPastMatch: Boolean,
            tournamentId: Int,
            isNextMatch: Boolean,
            isScheduled: Boolean,
            selectedPage: MatchCenterPagerAdapter.MatchCenterPage
        ): NavDirections = MainGraphDirections.matchCenterAction(matchId, isPastMatch, tournamentId,
                isNextMatch, isScheduled, selectedPage)

        /**
         * Forwards to MainGraphDirections.playerDetailsAction with the same three arguments in order.
         */
        fun toMainWithTheme(useDarkTheme: Boolean, playerId: Int, tournamentId: Int): NavDirections =
                MainGraphDirections.playerDetailsAction(useDarkTheme, playerId, tournamentId)
    }

}
