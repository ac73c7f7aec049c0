/*
 * Turns a match-stream activity that carries a VAR decision into the app's VarDecision event. It
 * copies the shared id, time and comment fields along with the decision's type and team score.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.stream.VarDecision
import de.lornevex.sdk.model.activity.Activity
import org.threeten.bp.ZonedDateTime

object VarDecisionConverter {

    fun toVarDecision(activity: Activity): VarDecision {
        // The payload must be the library's VarDecision, and any other type throws
        // ClassCastException.
        val varDecision = activity.payload as de.lornevex.sdk.model.payloads.vardecision.VarDecision
        val id = activity.id.toString()
        val publishedAt = ZonedDateTime.parse(activity.timestamp).toInstant()
        val minutesElapsed = activity.minutesElapsed
        val injuryTimeElapsed = activity.injuryTimeElapsed
        val comment = activity.comment ?: ""

        // The sixth argument is passed as null, and only type and scoreTeam come from the payload.
        return VarDecision(
            id,
            publishedAt,
            minutesElapsed,
            injuryTimeElapsed,
            comment,
            null,
            type = varDecision.type,
            scoreTeam = varDecision.scoreTeam,
        )
    }
}
