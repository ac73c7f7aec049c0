/*
 * Builds a MatchEvent by hand from one JSON object: ActivityType.fromValue turns the type string
 * into the event type, a when picks the payload class, and a private Gson decodes the payload
 * object into that class. A missing or non-primitive id gives null, and such a time gives an empty
 * string.
 */
package de.lornevex.sdk.retrofit.adapters

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import de.lornevex.sdk.model.matchevents.MatchEvent
import de.lornevex.sdk.model.payloads.ActivityType
import de.lornevex.sdk.model.payloads.MatchEventPayload
import de.lornevex.sdk.model.payloads.attendance.AttendanceFigure
import de.lornevex.sdk.model.payloads.card.Card
import de.lornevex.sdk.model.payloads.comment.Comment
import de.lornevex.sdk.model.payloads.corner.Corner
import de.lornevex.sdk.model.payloads.goal.Goal
import de.lornevex.sdk.model.payloads.injurytime.InjuryTime
import de.lornevex.sdk.model.payloads.lineup.LineUpComplete
import de.lornevex.sdk.model.payloads.substitution.Substitution
import de.lornevex.sdk.model.payloads.timetable.TimetableAction
import de.lornevex.sdk.model.payloads.vardecision.VarDecision
import java.lang.reflect.Type

/**
 * Decodes a match event's "payload" by its "type"; a type that is no match event keeps no payload.
 */
class MatchEventTypeAdapter : JsonDeserializer<MatchEvent> {
    /**
     * A plain Gson with no adapters registered, so payload classes are decoded by reflection alone
     * and nothing from the caller's Gson applies.
     */
    private val gson = Gson()

    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MatchEvent {
        // The element must be a JSON object; a null or non-object element throws here.
        val jsonObject = json!!.asJsonObject
        val type = ActivityType.fromValue(jsonObject.get("type")?.takeIf { it.isJsonPrimitive }?.asString)
        // Both comment types share the Comment class; any type not listed gets no class, so its
        // payload is dropped.
        val payloadClass: Class<out MatchEventPayload>? = when (type) {
            ActivityType.ATTENDANCE_FIGURE_EVENT -> AttendanceFigure::class.java
            ActivityType.CARD_EVENT -> Card::class.java
            ActivityType.COMMENT, ActivityType.COMMENT_EVENT -> Comment::class.java
            ActivityType.CORNER_EVENT -> Corner::class.java
            ActivityType.GOAL_EVENT -> Goal::class.java
            ActivityType.INJURY_TIME_ANNOUNCEMENT_EVENT -> InjuryTime::class.java
            ActivityType.LINEUP_COMPLETE_EVENT -> LineUpComplete::class.java
            ActivityType.SUBSTITUTION_EVENT -> Substitution::class.java
            ActivityType.TIMETABLE_ACTION_EVENT -> TimetableAction::class.java
            ActivityType.VAR_DECISION_EVENT -> VarDecision::class.java
            else -> null
        }
        // A payload is kept only when it is an object and its type has a class, e.g. a GOAL_EVENT
        // with payload [] ends with payload null.
        val payload = jsonObject.get("payload")?.takeIf { it.isJsonObject && payloadClass != null }
        return MatchEvent(
            id = jsonObject.get("id")?.takeIf { it.isJsonPrimitive }?.asInt,
            type = type,
            time = jsonObject.get("time")?.takeIf { it.isJsonPrimitive }?.asString.orEmpty(),
            payload = payload?.let { gson.fromJson(it, payloadClass) }
        )
    }
}
