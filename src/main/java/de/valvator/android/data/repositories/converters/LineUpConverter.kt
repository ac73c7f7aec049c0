/*
 * Finds the home and away contestants in a match's facts, takes the one whose club id is in
 * ownClubIds as the own side, and builds a Team and a substitution list for each. Each player's
 * goals, own goals, cards and substitutions are counted by player id from the facts' match-wide
 * lists, so a player's row depends only on those lists and his id. toMatchDayActivity is separate:
 * it turns a line-up-complete activity into a stream entry whose teams carry no players.
 */
package de.valvator.android.data.repositories.converters

import de.lornevex.sdk.model.match.Player
import de.lornevex.sdk.model.match.PlayerStatus
import de.lornevex.sdk.model.matchfacts.Alignment
import de.lornevex.sdk.model.matchfacts.GoalOutcome
import de.lornevex.sdk.model.matchfacts.MatchFacts
import de.lornevex.sdk.model.payloads.goal.GoalType
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.lineup.LineUpComplete as LineUpCompletePayload
import de.valvator.android.data.model.matchday.stream.LineUpComplete
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import org.threeten.bp.ZonedDateTime
import de.valvator.android.data.model.lineup.LineUp
import de.valvator.android.data.model.lineup.LineUpPlayer
import de.valvator.android.data.model.lineup.Substitution
import de.valvator.android.data.model.lineup.Team

/**
 * Builds both line-ups of a match from its facts. Starters are placed by their team's formation
 * (FormationSorter), the own club's with the goalkeeper on top; reserves keep the backend's order.
 */
object LineUpConverter {

    // Club ids that count as the own club
    private val ownClubIds = listOf(2, 1434)

    /**
     * Requires one HOME and one AWAY contestant, because first throws NoSuchElementException
     * otherwise. If the home club's id is not in ownClubIds, the away side is taken as the own
     * one. So home 1434 against away 7 gives the home side, and home 7 against away 9 gives the
     * away side.
     */
    fun toLineUp(matchFacts: MatchFacts): LineUp {
        val home = matchFacts.teams.first { it.alignment == Alignment.HOME }
        val away = matchFacts.teams.first { it.alignment == Alignment.AWAY }
        val (bvb, opponent) = if (home.club.id in ownClubIds) home to away else away to home
        // Both squads go into one list, with a null squad counted as empty, so a substitution's
        // players are found by id whichever side they are on.
        val players = matchFacts.teams.flatMap { it.players.orEmpty() }
        return LineUp(
            toTeam(bvb, matchFacts, isBvb = true),
            toTeam(opponent, matchFacts, isBvb = false),
            toSubstitutions(bvb.club.id, players, matchFacts, isBvb = true),
            toSubstitutions(opponent.club.id, players, matchFacts, isBvb = false)
        )
    }

    private fun toTeam(contestant: MatchFacts.Contestant, matchFacts: MatchFacts, isBvb: Boolean): Team {
        // A missing formation becomes 0. Only STARTER players start and every other status goes to
        // the reserves; partition keeps the backend's order in both groups.
        val formation = contestant.formation ?: 0
        val (starters, reserves) = contestant.players.orEmpty()
            .map { it to toLineUpPlayer(it, matchFacts, isBvb) }
            .partition { (player, _) -> player.status == PlayerStatus.STARTER }
        return Team(
            id = contestant.club.id,
            name = contestant.club.name.value ?: "",
            isLineUpComplete = contestant.isLineUpComplete ?: false,
            // the goalkeeper's row first, as the formation grid reads it ("1433"; "10" while no formation is known)
            formationCode = "1$formation",
            clubLogoUrl = contestant.club.logo?.medium ?: "",
            startingPlayers = FormationSorter.sortPlayersByFormation(starters.map { it.second }, formation, isBvb),
            reservePlayers = reserves.map { it.second }
        )
    }

    private fun toLineUpPlayer(player: Player, matchFacts: MatchFacts, isBvb: Boolean): LineUpPlayer {
        // Any goal that is not MISSED or SAVED counts, so one scored goal plus one own goal gives
        // goals 1 and ownGoals 1. Substitutions count both coming on and going off, so a player
        // brought on and later taken off gets 2.
        val goals = matchFacts.goals.filter { it.playerId == player.id && it.outcome != GoalOutcome.MISSED && it.outcome != GoalOutcome.SAVED }
        return LineUpPlayer(
            id = player.id,
            name = player.name,
            number = player.uniformNumber,
            avatarUrl = player.portraitImageUrl,
            isBvbPlayer = isBvb,
            isCaptain = player.isCaptain ?: false,
            formationPosition = player.formationPosition,
            goals = goals.count { it.type != GoalType.OWN_GOAL },
            ownGoals = goals.count { it.type == GoalType.OWN_GOAL },
            cards = matchFacts.cards.orEmpty().filter { it.recipientId == player.id }
                .map { CardTypeConverter.fromMatchFactsType(it.type) },
            substitutions = matchFacts.substitutions.orEmpty()
                .count { it.originalPlayerId == player.id || it.replacingPlayerId == player.id }
        )
    }

    /**
     * A substitution is kept only if both of its players are found in the combined squads;
     * otherwise it is left out. The entry's id is the replacing player's id.
     */
    private fun toSubstitutions(clubId: Int, players: List<Player>, matchFacts: MatchFacts, isBvb: Boolean) =
        matchFacts.substitutions.orEmpty().filter { it.clubId == clubId }.mapNotNull { substitution ->
            val original = players.firstOrNull { it.id == substitution.originalPlayerId } ?: return@mapNotNull null
            val replacing = players.firstOrNull { it.id == substitution.replacingPlayerId } ?: return@mapNotNull null
            Substitution(
                id = replacing.id,
                isBvbPlayer = isBvb,
                originalPlayerName = original.name,
                originalPlayerNumber = original.uniformNumber,
                replacingPlayerName = replacing.name,
                replacingPlayerNumber = replacing.uniformNumber,
                minutesElapsed = substitution.minutesElapsed
            )
        }

    /**
     * The stream entry that tells the line-ups are in. Its teams carry name, formation and logo; the
     * players stay in the match facts.
     */
    fun toMatchDayActivity(activity: Activity): MatchDayActivity {
        // The cast throws ClassCastException for any other payload, and publishedAt must parse as
        // a zoned date-time. The activity's own comment takes precedence over the payload's.
        val lineUp = activity.payload as LineUpCompletePayload
        return LineUpComplete(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: lineUp.comment,
            adPlacement = null,
            teams = lineUp.teams.map {
                // Unlike toTeam, formationCode here is the bare formation number, with no leading
                // 1.
                Team(
                    id = it.id,
                    name = it.name,
                    isLineUpComplete = it.lineupComplete,
                    formationCode = it.formation.toString(),
                    clubLogoUrl = it.club.emblem.medium,
                    startingPlayers = emptyList(),
                    reservePlayers = emptyList()
                )
            },
            homeClubId = lineUp.homeClubId,
            awayClubId = lineUp.awayClubId,
            homeTeamId = lineUp.homeTeamId,
            awayTeamId = lineUp.awayTeamId
        )
    }
}
