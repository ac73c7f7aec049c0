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
        fullName = it.fullName,
        firstName = it.firstName,
        lastName = it.lastName,
        imageUrl = sanitizeImageUrl(it.image.url),
        goals = it.goals,
        assists = it.assists,
        appearances = it.appearances,
        substitutionsCount = it.substitutionsCount,
        position = toPlayerPosition(it.position),
        biographyText = it.biographyText ?: "",
        dateOfBirth = it.dateOfBirth?.let { dobString -> ZonedDateTime.parse("${dobString}T00:00:00+00:00").toInstant() },
        gamesPlayed = it.gamesPlayed,
        heightInCm = it.heightInCm,
        minutesPlayed = it.minutesPlayed,
        numberOfSubstitutionsIn = it.numberOfSubstitutionsIn,
        numberOnShirt = it.numberOnShirt,
        redCards = it.redCards,
        weightInKg = it.weightInKg,
        yellowCards = it.yellowCards,
        countryOfBirth = it.countryOfBirth ?: "",
        careerGoalsCount = it.careerGoalsCount,
        careerAssistsCount = it.careerAssistsCount,
    )

    /**
     * Keeps the order of input.players. An empty squad gives an empty list.
     */
    fun toSquadPlayers(input: Team): List<SquadPlayer> = input.players.map { toSquadPlayer(it) }
}
