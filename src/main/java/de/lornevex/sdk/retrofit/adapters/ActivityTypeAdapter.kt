/*
 * Turns one activity JSON object into an Activity by walking its members once, copying scalar
 * fields by key and handing nested objects to a private Gson instance. The payload depends on two
 * members, "type" and "source", which may arrive in either order. If the type is already known
 * when "source" arrives, or the source is already stored when "type" arrives, parsePayload picks a
 * payload class for the ActivityType and parses the source with it. parseAudiences turns the
 * audiences array into typed Audience objects. Keys the switch does not list are ignored, and
 * members that are absent or JSON null leave their field null; audiences stays an empty list.
 */
package de.lornevex.sdk.retrofit.adapters

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

import de.lornevex.sdk.model.activity.Account
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.activity.Audience
import de.lornevex.sdk.model.news.NewsComponent
import de.lornevex.sdk.model.payloads.ActivityPayload
import de.lornevex.sdk.model.payloads.ActivityType
import de.lornevex.sdk.model.payloads.attendance.AttendanceFigure
import de.lornevex.sdk.model.payloads.attendance.AttendanceFigureComment
import de.lornevex.sdk.model.payloads.card.Card
import de.lornevex.sdk.model.payloads.card.CardComment
import de.lornevex.sdk.model.payloads.comment.Comment
import de.lornevex.sdk.model.payloads.corner.Corner
import de.lornevex.sdk.model.payloads.corner.CornerComment
import de.lornevex.sdk.model.payloads.facebook.Facebook
import de.lornevex.sdk.model.payloads.goal.Goal
import de.lornevex.sdk.model.payloads.goal.GoalComment
import de.lornevex.sdk.model.payloads.htmlcode.HtmlCode
import de.lornevex.sdk.model.payloads.image.Image
import de.lornevex.sdk.model.payloads.injurytime.InjuryTime
import de.lornevex.sdk.model.payloads.injurytime.InjuryTimeComment
import de.lornevex.sdk.model.payloads.instagram.Instagram
import de.lornevex.sdk.model.payloads.lineup.LineUpComplete
import de.lornevex.sdk.model.payloads.lineup.TeamLineUpComplete
import de.lornevex.sdk.model.payloads.marketing.MarketingItem
import de.lornevex.sdk.model.payloads.match.Match
import de.lornevex.sdk.model.payloads.news.News
import de.lornevex.sdk.model.payloads.poll.Poll
import de.lornevex.sdk.model.payloads.stats.Statistics
import de.lornevex.sdk.model.payloads.substitution.Substitution
import de.lornevex.sdk.model.payloads.substitution.SubstitutionComment
import de.lornevex.sdk.model.payloads.timetable.TimetableAction
import de.lornevex.sdk.model.payloads.timetable.TimetableActionComment
import de.lornevex.sdk.model.payloads.twitter.Twitter
import de.lornevex.sdk.model.payloads.vardecision.VarDecision
import de.lornevex.sdk.model.payloads.vardecision.VarDecisionComment
import de.lornevex.sdk.model.payloads.video.Video
import de.lornevex.sdk.model.payloads.youtube.YouTube

import java.lang.reflect.Type

class ActivityTypeAdapter : JsonDeserializer<Activity> {

    /**
     * Nested objects (image, account, audiences and payloads) are parsed with this instance, so
     * the only custom adapter applied to them is the NewsComponent one registered here; any
     * NewsComponent reached while parsing goes through NewsComponentTypeAdapter.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(NewsComponent::class.java, NewsComponentTypeAdapter())
        .create()

    /**
     * Reads each member into a local, then builds the Activity in one constructor call at the end;
     * locals start null and type starts UNKNOWN, so missing keys simply keep those defaults.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): Activity {
        // The cast requires json to be a non-null JsonObject; a null, an array or a primitive
        // fails here with an exception before any field is read.
        val jsonObject = json as JsonObject

        // Stays UNKNOWN until a "type" member is read, and while it is UNKNOWN a "source" member
        // is only stored, not parsed.
        var type = ActivityType.UNKNOWN
        var audiences: List<Audience?> = emptyList()
        var activityPayload: ActivityPayload? = null
        // Keeps the raw source so it can still be parsed if "type" comes after "source" in the
        // object.
        var sourceJsonElement: JsonElement? = null
        var externalId: String? = null
        var externalUrl: String? = null
        // Fully qualified because the simple name Image is imported as the payload image class
        // that parsePayload uses.
        var image: de.lornevex.sdk.model.activity.Image? = null
        var imageUrl: String? = null
        var imageWidth: Int? = null
        var imageHeight: Int? = null
        var profileImageUrl: String? = null
        var publishedAt: String? = null
        var account: Account? = null
        var videoUrl: String? = null
        var minutesElapsed: Int? = null
        var injuryMinutesElapsed: Int? = null
        var id: Int? = null
        var comment: String? = null
        var sendAsNotification: Boolean? = null
        var matchTime: String? = null
        var activityTimeInSeconds: Int? = null
        var halfTimeNumber: Int? = null
        var matchId: Int? = null
        var seasonId: Int? = null
        var tournamentName: String? = null
        var mediaUrl: String? = null
        var subtitle: String? = null
        var footer: String? = null

        for (entry in jsonObject.entrySet()) {
            val value = entry.value
            val key = entry.key
            // Skipping JSON null means an explicit null leaves the field at its default instead of
            // failing in asString or asInt.
            if (value == null || value is JsonNull || key == null) {
                continue
            }
            // Scalars are read with Gson's asString, asInt and asBoolean, which convert between
            // compatible forms (a number read with asString gives its text, a numeric string read
            // with asInt gives the int) and throw when the value has the wrong shape, such as an
            // object under "id".
            when (key) {
                "external_id" -> externalId = value.asString
                "external_url" -> externalUrl = value.asString
                "image" -> image = gson.fromJson(value, de.lornevex.sdk.model.activity.Image::class.java)
                "image_url" -> imageUrl = value.asString
                "type" -> {
                    val typeString = value.asString
                    type = ActivityType.fromValue(typeString)
                    // Handles a source seen earlier: for {"source":{...},"type":...} with a type
                    // string that fromValue maps to GOAL_EVENT, the first member only stores the
                    // source and this line parses it as Goal.
                    if (sourceJsonElement != null) activityPayload = parsePayload(sourceJsonElement, type)

                }
                "source" -> if (type != ActivityType.UNKNOWN) {
                    sourceJsonElement = value
                    activityPayload = parsePayload(value, type)
                } else {
                    sourceJsonElement = value
                }
                "account" -> account = gson.fromJson(value, Account::class.java)
                "id" -> id = value.asInt
                "image_width" -> imageWidth = value.asInt
                "image_height" -> imageHeight = value.asInt
                "profile_image_url" -> profileImageUrl = value.asString
                "video_url" -> videoUrl = value.asString
                "published_at" -> publishedAt = value.asString
                "minutes_elapsed" -> minutesElapsed = value.asInt
                "injury_minutes_elapsed" -> injuryMinutesElapsed = value.asInt
                "comment" -> comment = value.asString
                "send_as_notification" -> sendAsNotification = value.asBoolean
                "match_time" -> matchTime = value.asString
                "activity_time_in_seconds" -> activityTimeInSeconds = value.asInt
                "half_time_number" -> halfTimeNumber = value.asInt
                "match_id" -> matchId = value.asInt
                "season_id" -> seasonId = value.asInt
                "tournament_name" -> tournamentName = value.asString
                "media_url" -> mediaUrl = value.asString
                "subtitle" -> subtitle = value.asString
                "footer" -> footer = value.asString
                "audiences" -> {
                    // asJsonArray throws if "audiences" is not an array; an empty array gives an
                    // empty list.
                    val jsonArray: JsonArray = value.asJsonArray
                    audiences = parseAudiences(jsonArray)
                }
            }
        }

        // The first eighteen arguments are positional and bind to Activity's parameters by order,
        // so reordering either side misassigns values of the same type without a compile error;
        // the rest are named.
        return Activity(
            externalId,
            externalUrl,
            image,
            imageUrl,
            imageWidth,
            imageHeight,
            profileImageUrl,
            publishedAt,
            type,
            activityPayload,
            account,
            videoUrl,
            id,
            comment,
            audiences as List<Audience>,
            sendAsNotification,
            minutesElapsed,
            injuryMinutesElapsed,
            matchTime = matchTime,
            activityTimeInSeconds = activityTimeInSeconds,
            halfTimeNumber = halfTimeNumber,
            matchId = matchId,
            seasonId = seasonId,
            tournamentName = tournamentName,
            mediaUrl = mediaUrl,
            subtitle = subtitle,
            footer = footer
        )
    }

    /**
     * getParameterized builds the runtime type List<Audience>, so Gson creates Audience objects
     * rather than generic maps; null entries in the array come back as null elements.
     */
    private fun parseAudiences(jsonArray: JsonArray): List<Audience?> {
        val type = TypeToken.getParameterized(List::class.java, Audience::class.java).type
        return gson.fromJson<List<Audience?>>(jsonArray, type)
    }

    /**
     * The when is an expression over the enum with no else branch, so adding an ActivityType
     * constant needs a branch here before the code compiles. Some types share a class: COMMENT and
     * COMMENT_EVENT both parse as Comment, and NEWS and NEWS_ITEM both parse as News.
     */
    private fun parsePayload(jsonElement: JsonElement?, type: ActivityType): ActivityPayload {
        return when (type) {
            ActivityType.ATTENDANCE_FIGURE_EVENT -> gson.fromJson(jsonElement, AttendanceFigure::class.java)
            ActivityType.CARD_EVENT -> gson.fromJson(jsonElement, Card::class.java)
            ActivityType.CLUB_GALLERY -> TODO("CLUB_GALLERY")
            ActivityType.COMMENT -> gson.fromJson(jsonElement, Comment::class.java)
            ActivityType.COMMENT_EVENT -> gson.fromJson(jsonElement, Comment::class.java)
            ActivityType.CORNER_EVENT -> gson.fromJson(jsonElement, Corner::class.java)
            ActivityType.EXTERNAL_MARKETING_ITEM -> gson.fromJson(jsonElement, MarketingItem::class.java)
            ActivityType.EXTERNAL_PROMOTION -> TODO("EXTERNAL_PROMOTION")
            ActivityType.EXTERNAL_SWEEPSTAKE -> TODO("EXTERNAL_SWEEPSTAKE")
            ActivityType.FACEBOOK -> gson.fromJson(jsonElement, Facebook::class.java)
            ActivityType.FRIENDLY_MATCH -> TODO("FRIENDLY_MATCH")
            ActivityType.GOAL_EVENT -> gson.fromJson(jsonElement, Goal::class.java)
            ActivityType.GRAPH_INSTAGRAM -> gson.fromJson(jsonElement, Instagram::class.java)
            ActivityType.HTML_CODE -> gson.fromJson(jsonElement, HtmlCode::class.java)
            ActivityType.IMAGE -> gson.fromJson(jsonElement, Image::class.java)
            ActivityType.INSTAGRAM -> TODO("INSTAGRAM")
            ActivityType.LINEUP_COMPLETE_EVENT -> gson.fromJson(jsonElement, LineUpComplete::class.java)
            ActivityType.MATCH -> gson.fromJson(jsonElement, Match::class.java)
            ActivityType.NEWS -> gson.fromJson(jsonElement, News::class.java)
            ActivityType.NEWS_ITEM -> gson.fromJson(jsonElement, News::class.java)
            ActivityType.POLLS_QUESTION -> gson.fromJson(jsonElement, Poll::class.java)
            ActivityType.PRODUCT -> TODO("PRODUCT")
            ActivityType.STATS -> gson.fromJson(jsonElement, Statistics::class.java)
            ActivityType.SUBSTITUTION_EVENT -> gson.fromJson(jsonElement, Substitution::class.java)
            ActivityType.TIMETABLE_ACTION_EVENT -> gson.fromJson(jsonElement, TimetableAction::class.java)
            ActivityType.VAR_DECISION_EVENT -> gson.fromJson(jsonElement, VarDecision::class.java)
            ActivityType.VIDEO -> gson.fromJson(jsonElement, Video::class.java)
            ActivityType.YOUTUBE_VIDEO -> gson.fromJson(jsonElement, YouTube::class.java)
            ActivityType.ATTENDANCE_FIGURE_COMMENT_EVENT -> gson.fromJson(jsonElement, AttendanceFigureComment::class.java)
            ActivityType.CARD_COMMENT_EVENT -> gson.fromJson(jsonElement, CardComment::class.java)
            ActivityType.CORNER_COMMENT_EVENT -> gson.fromJson(jsonElement, CornerComment::class.java)
            ActivityType.GOAL_COMMENT_EVENT -> gson.fromJson(jsonElement, GoalComment::class.java)
            ActivityType.INJURY_TIME_ANNOUNCEMENT_EVENT -> gson.fromJson(jsonElement, InjuryTime::class.java)
            ActivityType.INJURY_TIME_ANNOUNCEMENT_COMMENT_EVENT -> gson.fromJson(jsonElement, InjuryTimeComment::class.java)
            ActivityType.SUBSTITUTION_COMMENT_EVENT -> gson.fromJson(jsonElement, SubstitutionComment::class.java)
            ActivityType.TIMETABLE_ACTION_COMMENT_EVENT -> gson.fromJson(jsonElement, TimetableActionComment::class.java)
            ActivityType.VAR_DECISION_COMMENT_EVENT -> gson.fromJson(jsonElement, VarDecisionComment::class.java)
            ActivityType.TEAM_LINEUP_COMPLETE_EVENT -> gson.fromJson(jsonElement, TeamLineUpComplete::class.java)
            ActivityType.TWITTER -> gson.fromJson(jsonElement, Twitter::class.java)
            // UNKNOWN has no payload class, so this throws IllegalArgumentException, which
            // propagates out of deserialize.
            ActivityType.UNKNOWN -> throw IllegalArgumentException("unknown Activity found: $type")
        }
    }

}
