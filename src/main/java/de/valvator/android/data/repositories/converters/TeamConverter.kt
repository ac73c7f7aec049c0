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
        if (imageUrl.contains("missing")) return ""
        return imageUrl
    }

    /**
     * Both STRIKER and FORWARD collapse to STRIKER. Null and any unlisted value map to UNKNOWN.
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
     * The date of birth arrives as a date-only string. Midnight UTC is appended so
     * ZonedDateTime.parse accepts it: "1990-05-17" becomes "1990-05-17T00:00:00+00:00". A null
     * date stays null, and a malformed one throws DateTimeParseException.
     */
    private fun toSquadPlayer(it: Player): SquadPlayer = SquadPlayer(
        id = it.id,
        name = it.fullName,
        firstName = it.firstName ?: "",
        lastName = it.lastName ?: "",
        imageUrl = sanitizeImageUrl(it.image.url),
        goals = it.goals ?: 0,
        assists = it.assists ?: 0,
        appearances = it.appearances ?: 0,
        substitutionsOut = it.substitutionsCount ?: 0,
        position = toPlayerPosition(it.position),
        story = it.biographyText ?: "",
        birthday = it.dateOfBirth?.let { dobString -> ZonedDateTime.parse("${dobString}T00:00:00+00:00").toInstant() },
        matchesPlayed = it.gamesPlayed ?: 0,
        heightInCm = it.heightInCm ?: 0,
        minutesPlayed = it.minutesPlayed ?: 0,
        substitutionsIn = it.numberOfSubstitutionsIn ?: 0,
        uniformNumber = it.numberOnShirt ?: 0,
        redCards = it.redCards ?: 0,
        weightInKg = it.weightInKg ?: 0,
        yellowCards = it.yellowCards ?: 0,
        nationality = it.countryOfBirth ?: "",
        careerGoals = it.careerGoalsCount ?: 0,
        careerAssists = it.careerAssistsCount ?: 0,
        goalsConceded = it.goalsConceded ?: 0,
        cleanSheets = it.cleanSheets ?: 0,
    )

    /**
     * Keeps the order of input.players. An empty squad gives an empty list.
     */
    fun toSquadPlayers(input: Team): List<SquadPlayer> = input.players.map { toSquadPlayer(it) }
}
