/*
 * Turns a substitution activity from the match stream into the app's Substitution model. Timing
 * and comment come from the activity, while players, club id and images come from its payload.
 * Null names and comment become "", and null uniform numbers become 0. Players of clubs 2 and 1434
 * get the home presenter banner.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.advertisement.AdPlacement
import de.valvator.android.data.model.matchday.stream.Substitution
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.substitution.Substitution as ClubSubstitution
import org.threeten.bp.ZonedDateTime

object SubstitutionConverter {

    /**
     * Blanks any URL that contains "missing" anywhere, such as ".../missing.png". All other URLs
     * pass through unchanged.
     */
    private fun String.cleanImageUrl() = if (contains("missing")) "" else this

    fun convertSubstitution(activity: Activity): Substitution {
        // The cast throws ClassCastException when the payload is not a substitution, so only
        // substitution activities may be passed in. External player ids that are null or not
        // numeric, such as "12a", become 0. clubLogoUrl is always "".
        return (activity.payload as ClubSubstitution).let { s ->
            // Club ids 2 and 1434 count as the app's own teams
            val isOwnTeamSubstitution = listOf(2, 1434).contains(s.clubId)
            // Own-team substitutions get the home presenter banner and all others the generic one.
            // Null comment and names become "".
            Substitution(
                id = s.id.toString(),
                publishedAt = ZonedDateTime.parse(activity.publishedAt).toInstant(),
                injuryTimeElapsed = activity.injuryTimeElapsed,
                minutesElapsed = activity.minutesElapsed,
                comment = activity.comment ?: "",
                adPlacement = if (isOwnTeamSubstitution)
                    AdPlacement.MATCH_DAY_SUBSTITUTION_EVENT_HOME_PRESENTER_BANNER
                else AdPlacement.MATCH_DAY_SUBSTITUTION_EVENT_PRESENTER_BANNER,
                originalPlayerUniformNumber = s.originalPlayerUniformNumber ?: 0,
                originalPlayerFirstName = s.originalPlayerFirstName ?: "",
                originalPlayerLastName = s.originalPlayerLastName ?: "",
                originalPlayerImageUrl = s.originalPlayerImage.url.cleanImageUrl(),
                originalPlayerId = s.originalPlayerExternalId?.toIntOrNull() ?: 0,
                replacingPlayerId = s.replacingPlayerExternalId?.toIntOrNull() ?: 0,
                replacingPlayerFirstName = s.replacingPlayerFirstName ?: "",
                replacingPlayerLastName = s.replacingPlayerLastName ?: "",
                replacingPlayerImageUrl = s.replacingPlayerImage.url.cleanImageUrl(),
                replacingPlayerUniformNumber = s.replacingPlayerUniformNumber ?: 0,
                clubLogoUrl = "",
                isBvbSubstitution = isOwnTeamSubstitution
            )
        }
    }
}
