package de.lornevex.sdk.model.payloads

/**
 * The "type" of an activity or match event, as the backend writes it (the constant's name in lower case).
 */
enum class ActivityType {
    ATTENDANCE_FIGURE_EVENT,
    ATTENDANCE_FIGURE_COMMENT_EVENT,
    CARD_EVENT,
    CARD_COMMENT_EVENT,
    CLUB_GALLERY,
    COMMENT,
    COMMENT_EVENT,
    CORNER_EVENT,
    CORNER_COMMENT_EVENT,
    EXTERNAL_MARKETING_ITEM,
    EXTERNAL_PROMOTION,
    EXTERNAL_SWEEPSTAKE,
    FACEBOOK,
    FRIENDLY_MATCH,
    GOAL_EVENT,
    GOAL_COMMENT_EVENT,
    GRAPH_INSTAGRAM,
    HTML_CODE,
    IMAGE,
    INJURY_TIME_ANNOUNCEMENT_EVENT,
    INJURY_TIME_ANNOUNCEMENT_COMMENT_EVENT,
    INSTAGRAM,
    LINEUP_COMPLETE_EVENT,
    MATCH,
    NEWS,
    NEWS_ITEM,
    POLLS_QUESTION,
    PRODUCT,
    STATS,
    SUBSTITUTION_EVENT,
    SUBSTITUTION_COMMENT_EVENT,
    TEAM_LINEUP_COMPLETE_EVENT,
    TIMETABLE_ACTION_EVENT,
    TIMETABLE_ACTION_COMMENT_EVENT,
    TWITTER,
    VAR_DECISION_EVENT,
    VAR_DECISION_COMMENT_EVENT,
    VIDEO,
    YOUTUBE_VIDEO,
    UNKNOWN;

    companion object {
        /** A value the SDK does not know gives UNKNOWN. */
        fun fromValue(value: String?): ActivityType =
            entries.firstOrNull { it != UNKNOWN && it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
