package de.valvator.android.data.model.lineup

import org.threeten.bp.Instant

/**
 * Only imageUrl and birthday may be null; every statistic and measurement is a non-null Int, so
 * each needs an actual number (0 where the backend gives none, as for yellow-red cards and career
 * matches, which it does not send).
 */
data class SquadPlayer(
    val id: Int,
    val name: String,
    val firstName: String,
    val lastName: String,
    val imageUrl: String?,
    val uniformNumber: Int,
    val position: PlayerPosition,
    val nationality: String,
    val birthday: Instant?,
    val heightInCm: Int,
    val weightInKg: Int,
    val matchesPlayed: Int,
    val appearances: Int,
    val minutesPlayed: Int,
    val substitutionsIn: Int,
    val substitutionsOut: Int,
    val goals: Int,
    val assists: Int,
    val yellowCards: Int,
    val yellowRedCards: Int = 0,
    val redCards: Int,
    val story: String,
    val careerMatchesPlayed: Int = 0,
    val careerGoals: Int,
    val careerAssists: Int,
    val goalsConceded: Int = 0,
    val cleanSheets: Int = 0
)
