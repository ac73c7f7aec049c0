/*
 * Maps a network team's roster into the app's squad-player list. toSquadPlayers hands each player
 * to toSquadPlayer, which replaces missing counts with 0 and missing text with an empty string,
 * blanks some image URLs and translates the position enum. The object holds no state, so its calls
 * need no particular order.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.lineup.PlayerPosition
import de.valvator.android.data.model.lineup.SquadPlayer
import de.lornevex.sdk.model.team.Player
import de.lornevex.sdk.model.team.PlayerPosition as NetworkPlayerPosition
import de.lornevex.sdk.model.team.Team
import org.threeten.bp.ZonedDateTime

object TeamConverter {

    // URLs containing "missing" are treated as having no image.
    private fun sanitizeImageUrl(imageUrl: String): String {
        // The check is a plain substring match, so any URL with that word anywhere, such as a path
        // ending in missing.png, yields an empty string.
        if (imageUrl.contains("missing")) return ""
        return imageUrl
    }

    /**
     * STRIKER and FORWARD both become STRIKER, and a null position or any constant not listed here
     * falls to UNKNOWN.
     */
    private fun toPlayerPosition(networkPosition: NetworkPlayerPosition?): PlayerPosition =
        when (networkPosition) {
            NetworkPlayerPosition.GOALIE -> PlayerPosition.GOALKEEPER
            NetworkPlayerPosition.DEFENDER -> PlayerPosition.DEFENDER
            NetworkPlayerPosition.MID_FIELDER -> PlayerPosition.MIDFIELDER
            NetworkPlayerPosition.STRIKER,
            NetworkPlayerPosition.FORWARD,
            -> PlayerPosition.STRIKER
            else -> PlayerPosition.UNKNOWN
        }

    /**
     * The birth date string gets midnight UTC appended before parsing, so a plain yyyy-MM-dd value
     * becomes the instant at 00:00Z that day. A string in any other shape makes
     * ZonedDateTime.parse throw, which aborts the whole conversion.
     */
    private fun toSquadPlayer(player: Player): SquadPlayer = SquadPlayer(
        id = player.id,
        name = player.fullName,
        firstName = player.firstName ?: "",
        lastName = player.lastName ?: "",
        imageUrl = sanitizeImageUrl(player.image.url),
        goals = player.goals ?: 0,
        assists = player.assists ?: 0,
        appearances = player.appearances ?: 0,
        substitutionsOut = player.substitutionsCount ?: 0,
        position = toPlayerPosition(player.position),
        story = player.biographyText ?: "",
        birthday = player.dateOfBirth?.let { dobString -> ZonedDateTime.parse("${dobString}T00:00:00+00:00").toInstant() },
        matchesPlayed = player.gamesPlayed ?: 0,
        heightInCm = player.heightInCm ?: 0,
        minutesPlayed = player.minutesPlayed ?: 0,
        substitutionsIn = player.numberOfSubstitutionsIn ?: 0,
        uniformNumber = player.numberOnShirt ?: 0,
        redCards = player.redCards ?: 0,
        weightInKg = player.weightInKg ?: 0,
        yellowCards = player.yellowCards ?: 0,
        nationality = player.countryOfBirth ?: "",
        careerGoals = player.careerGoalsCount ?: 0,
        careerAssists = player.careerAssistsCount ?: 0,
        goalsConceded = player.goalsConceded ?: 0,
        cleanSheets = player.cleanSheets ?: 0,
    )

    /**
     * Keeps the order of input.players. An empty roster gives an empty list, and one unparseable
     * birth date fails the entire call.
     */
    fun toSquadPlayers(input: Team): List<SquadPlayer> = input.players.map { toSquadPlayer(it) }
}
