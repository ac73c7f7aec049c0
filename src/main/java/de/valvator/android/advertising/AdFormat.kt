/*
 * Lists the ad formats the app distinguishes; each constant carries a fixed numeric format id
 * stored as a Long.
 */
package de.valvator.android.advertising

enum class AdFormat(val formatId: Long) {
    FORMAT_NORMAL(77061),
    FORMAT_INTERSTITIAL(26095),
    FORMAT_TIMETABLE_EVENT(54093),
    FORMAT_SUBSTITUTION_EVENT(53963),
    FORMAT_GOAL_EVENT(53310),
    FORMAT_CARD_EVENT(53973),
    FORMAT_COMMENT_EVENT(54466),
    FORMAT_NEWS_FIRST_FULLSCREEN_CARD(87879),
    FORMAT_NEWS_SECOND_FULLSCREEN_CARD(101143),
    FORMAT_NEWS_DETAILS_INTERSCROLLER(77382),
    FORMAT_OFFER(47434)
}
