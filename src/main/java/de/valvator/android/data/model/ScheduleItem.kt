/*
 * Defines the Room entity for one match on the schedule, keyed by matchId so each match has one
 * row, with its tournament, teams, scores, logo URLs, status and three flags.
 */
package de.valvator.android.data.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import org.threeten.bp.Instant

/**
 * Room cannot store Instant by itself, so a type converter for matchStartDateTime must be
 * registered on the database using this entity.
 */
@Entity
data class ScheduleItem(
    @PrimaryKey
    val matchId: Int,
    val matchStartDateTime: Instant,
    val seasonId: Int,
    val tournamentName: String,
    val tournamentId: Int,
    val roundName: String,
    val matchName: String,
    val divisionName: String,
    val clubLogoHomeUrl: String,
    val clubLogoAwayUrl: String,
    val homeScore: Int,
    val awayScore: Int,
    val homeTeamName: String,
    val awayTeamName: String,
    val eventStatus: EventStatus,
    val isLive: Boolean,
    val isPastMatch: Boolean,
    val isScheduled: Boolean
)
