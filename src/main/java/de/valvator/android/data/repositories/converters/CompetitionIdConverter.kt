/*
 * Maps an app tournament id to a fixed competition id for five known tournaments; any other
 * tournament returns -1, which callers must treat as no match.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.Tournament

object CompetitionIdConverter {

    fun toCompetitionId(tournamentId: Int): Int {
        return when {
            tournamentId == Tournament.BUNDESLIGA_1.id -> 102842
            tournamentId == Tournament.BUNDESLIGA_2.id -> 102845
            tournamentId == Tournament.CHAMPIONS_LEAGUE.id -> 102855
            tournamentId == Tournament.EUROPE_LEAGUE.id -> 102856
            tournamentId == Tournament.DFB_CUP.id -> 102809
            else -> -1
        }
    }
}
