/*
 * Turns a goal activity from the SDK stream into the app's Goal entry. It copies the shared fields
 * and adds own-goal and home-club flags and an ad placement.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.matchday.stream.GoalOutcome
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.goal.Goal
import de.lornevex.sdk.model.payloads.goal.GoalType
import org.threeten.bp.ZonedDateTime

object GoalConverter {

    /**
     * Any URL containing the text missing becomes an empty string.
     */
    private fun sanitizeImageUrl(imageUrl: String): String {
        return if (imageUrl.contains("missing")) {
            ""
        } else {
            imageUrl
        }
    }

    fun convert(activity: Activity): MatchDayActivity {
        // Throws ClassCastException if the payload is not a Goal, so only goal activities may be
        // passed in.
        val goal = activity.payload as Goal
        val isOwnGoal = goal.type == GoalType.OWN_GOAL
        // Only the club ids 2 and 1434 count as the home club.
        val isHomeClubGoal = listOf(2, 1434).any { it == goal.clubId }

        val outcome = GoalOutcomeConverter.convert(goal.outcome)
        // A banner placement is set only for a scored goal by the home club that is not an own
        // goal. Because a null outcome maps to SCORED, such goals also get the banner.
        val placement = when {
            isHomeClubGoal
                    && !isOwnGoal
                    && outcome == GoalOutcome.SCORED -> AdPlacement.MATCH_DAY_GOAL_EVENT_HOME_PRESENTER_BANNER
            else -> null
        }

        return de.valvator.android.data.model.matchday.stream.Goal(
            id = activity.id.toString(),
            publishedAt = ZonedDateTime.parse(activity.createdAt).toInstant(),
            minutesElapsed = activity.minutesElapsed,
            injuryTimeElapsed = activity.injuryTimeElapsed,
            comment = activity.comment ?: "",
            playerFirstname = goal.playerFirstname ?: "",
            playerLastname = goal.playerLastname ?: "",
            playerPortraitImage = sanitizeImageUrl(goal.playerPortraitImage.original),
            homeTeamLogoUrl = goal.clubLogoUrl ?: "",
            homeScore = goal.finalScore,
            awayTeamLogoUrl = goal.opponentClubLogoUrl ?: "",
            awayScore = goal.opponentFinalScore,
            isOwnGoal = isOwnGoal,
            isBvbTeam = isHomeClubGoal,
            outcome = outcome,
            adPlacement = placement
        )
    }
}
