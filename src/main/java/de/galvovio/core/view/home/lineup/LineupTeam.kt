/*
 * Wraps a MatchTeam for the line-up view, copying its fields and turning its players into
 * LineupPlayer objects.
 */
package de.galvovio.core.view.home.lineup

import de.galvovio.core.EbApplication
import de.galvovio.core.network.model.Club
import de.galvovio.core.network.model.MatchTeam

class LineupTeam(matchTeam: MatchTeam) : Comparable<LineupTeam> {
    /**
     * A null player list becomes an empty list.
     */
    val players: List<LineupPlayer> = matchTeam.players?.map {
        LineupPlayer(it)
    } ?: listOf()

    val formation: Int = matchTeam.formation
    val teamName: String? = matchTeam.name
    val club: Club? = matchTeam.club
    val teamId: Int = matchTeam.id

    /**
     * Returns -1 when this team's club is the current club and 1 otherwise, without looking at
     * other, so it never returns 0.
     */
    override fun compareTo(other: LineupTeam): Int {
        return when {
            EbApplication.isCurrentClub(club?.id) -> -1
            else -> 1
        }
    }
}
