/*
 * Maps each ad location in the app to the content unit it should request, keeping a production
 * AdData and a debug AdData per location. Callers read data, which checks
 * SharedPrefsDebug.showMockAds on every access and returns the debug or the production value.
 * Because nothing is cached, changing the flag affects the next read. NONE carries no ad in either
 * mode, so callers can name "no slot" with a constant but must still handle a null result.
 */
package de.valvator.android.data.model.advertisement

import de.valvator.android.data.SharedPrefsDebug

/**
 * Both constructor values are private, so the mode switch in data is the only way to reach them.
 * Either value may be null, as NONE shows.
 */
enum class AdPlacement(private val productionAd: AdData?, private val debugAd: AdData?){
    /**
     * Every interstitial entry from here through VIDEO_PLAYER_INTERSTITIAL_BANNER uses the same
     * production content unit, so changing that unit means editing each of these lines. The
     * entries differ only in the location their name stands for.
     */
    FACEBOOK_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    IMPRINT_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    INSTAGRAM_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_CENTER_FUTURE_MATCH_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_CENTER_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_CENTER_LINEUPS_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_CENTER_LINEUPS_PLAYER_DETAILS_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_CENTER_PAST_MATCH_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_CENTER_RANKINGS_FUTURE_MATCH_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_CENTER_RANKINGS_PAST_MATCH_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_CENTER_SQUAD_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_CENTER_SQUAD_PLAYER_DETAILS_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_CENTER_TOP_SCORER_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_NEWS_DETAILS_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_NEWS_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_VIDEO_PLAYER_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    NEWS_DETAILS_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    NEWS_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    VIDEO_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),
    VIDEO_PLAYER_INTERSTITIAL_BANNER(AdData("<content-unit-id-interstitial>"), AdData("<content-unit-id-debug>")),

    /**
     * Event presenter banners use event-specific production units. Timetable, end-of-match and
     * comment events share one unit, and so do the two substitution variants and the two card
     * variants.
     */
    MATCH_DAY_TIMETABLE_EVENT_PRESENTER_BANNER(AdData("<content-unit-id-match-day-event>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_KICKOFF_FIRST_HALF_EVENT_PRESENTER_BANNER(AdData("<content-unit-id-kickoff-first-half>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_END_FIRST_HALF_EVENT_PRESENTER_BANNER(AdData("<content-unit-id-end-first-half>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_KICKOFF_SECOND_HALF_EVENT_PRESENTER_BANNER(AdData("<content-unit-id-kickoff-second-half>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_END_SECOND_HALF_EVENT_PRESENTER_BANNER(AdData("<content-unit-id-end-second-half>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_END_MATCH_EVENT_PRESENTER_BANNER(AdData("<content-unit-id-match-day-event>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_SUBSTITUTION_EVENT_HOME_PRESENTER_BANNER(AdData("<content-unit-id-substitution>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_SUBSTITUTION_EVENT_PRESENTER_BANNER(AdData("<content-unit-id-substitution>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_GOAL_EVENT_HOME_PRESENTER_BANNER(AdData("<content-unit-id-goal>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_CARD_EVENT_HOME_PRESENTER_BANNER(AdData("<content-unit-id-card>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_CARD_EVENT_PRESENTER_BANNER(AdData("<content-unit-id-card>"), AdData("<content-unit-id-debug>")),
    MATCH_DAY_COMMENT_EVENT_PRESENTER_BANNER(AdData("<content-unit-id-match-day-event>"), AdData("<content-unit-id-debug>")),

    /**
     * The match day mobile banner has a production unit of its own, not shared with any other
     * entry.
     */
    MATCH_DAY_MOBILE_BANNER(AdData("<content-unit-id-match-day-mobile>"), AdData("<content-unit-id-debug>")),

    /**
     * The two fullscreen news entries share one production unit, and so do the two mobile news
     * entries below. Only the interscroller entry in this group differs.
     */
    NEWS_FIRST_FULLSCREEN_BANNER(AdData("<content-unit-id-news-fullscreen>"), AdData("<content-unit-id-debug>")),
    NEWS_SECOND_FULLSCREEN_BANNER(AdData("<content-unit-id-news-fullscreen>"), AdData("<content-unit-id-debug>")),
    NEWS_DETAILS_INTERSCROLLER_BANNER(AdData("<content-unit-id-news-interscroller>"), AdData("<content-unit-id-debug>")),
    NEWS_MOBILE_BANNER(AdData("<content-unit-id-news-mobile>"), AdData("<content-unit-id-debug>")),
    NEWS_MOBILE_BANNER_MATCH_DAY(AdData("<content-unit-id-news-mobile>"), AdData("<content-unit-id-debug>")),

    /**
     * Every entry except NONE uses the same debug content unit, so in mock mode all slots request
     * one shared unit.
     */
    SERVICES(AdData("<content-unit-id-services>"), AdData("<content-unit-id-debug>")),
    /**
     * Returns null from data whatever the debug flag says, so callers reading data must handle
     * null.
     */
    NONE(null, null);


    /**
     * Computed on each read rather than stored, so it always follows the current showMockAds
     * value. For example, MATCH_DAY_MOBILE_BANNER returns its debug AdData while the flag is true
     * and its production AdData once the flag is false.
     */
    val data: AdData?
        get() = if (SharedPrefsDebug.showMockAds) {
            this.debugAd
        } else {
            this.productionAd
        }
}
