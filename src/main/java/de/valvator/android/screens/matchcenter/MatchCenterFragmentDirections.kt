/*
 * Exposes the match center fragment's outgoing navigation actions as factory methods on a
 * companion object, and the private constructor prevents instances. Both methods pass their
 * arguments unchanged to MatchCenterGraphDirections and return its NavDirections.
 */
package de.valvator.android.screens.matchcenter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.NavDirections
import de.valvator.android.MatchCenterGraphDirections

@StabilityInferred(parameters = 0)
class MatchCenterFragmentDirections private constructor() {

    companion object {
        fun actionMatchCenterFragmentToMatchCenterGraph(
            matchId: Int,
            isPastMatch: Boolean,
            tournamentId: Int,
            isNextMatch: Boolean,
            isScheduled: Boolean,
            selectedPage: MatchCenterPagerAdapter.MatchCenterPage
        ): NavDirections = MatchCenterGraphDirections.toMatchCenter(matchId, isPastMatch,
                tournamentId, isNextMatch, isScheduled, selectedPage)

        /**
         * The three parameters are forwarded in the same order to toMainWithTheme.
         */
        fun actionMatchCenterFragmentToPlayer(
            useDarkTheme: Boolean,
            playerId: Int,
            tournamentId: Int
        ): NavDirections = MatchCenterGraphDirections.toMainWithTheme(useDarkTheme,
                playerId, tournamentId)
    }
}
