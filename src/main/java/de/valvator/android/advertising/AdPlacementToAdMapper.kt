/*
 * Builds lookup tables that turn each app-level AdPlacement into a SASAdPlacement from the ad SDK,
 * for one of two environments. getPlacementsFor picks a builder by AdEnvironment. That builder
 * walks every AdPlacement constant, and a when branch writes one SASAdPlacement per constant into
 * a new HashMap, skipping NONE. Both builders use the same first argument, the same AdFormat ids
 * and the same keyword strings per placement. They differ in the second argument, which the debug
 * table sets to 1381128L for every entry except the two fullscreen news cards. No state survives
 * between calls, so each call rebuilds the map and no call order is required.
 */
package de.valvator.android.advertising

import com.smartadserver.android.library.model.SASAdPlacement

import de.valvator.android.data.model.advertisement.AdPlacement

import java.util.HashMap

/**
 * Singleton with no fields: the builders and getPlacementsFor share nothing but the AdPlacement
 * and AdFormat enums they read, so concurrent callers cannot disturb each other's maps.
 */
object AdPlacementToAdMapper {

    /**
     * Produces the production table. For example, NEWS_MOBILE_BANNER maps to
     * SASAdPlacement(340016L, 1189942L, AdFormat.FORMAT_NORMAL.formatId, ""), while in the debug
     * table the same key gets 1381128L as its second argument.
     */
    private fun buildProductionPlacements(): HashMap<AdPlacement, SASAdPlacement> {
        // entries visits each constant of the enum once in declaration order, so each key is
        // written at most once and no branch can overwrite another's entry; the order itself does
        // not matter for a HashMap.
        val adPlacements = AdPlacement.entries
        // A new map is made on each call, so a caller that mutates its copy does not affect later
        // results from getPlacementsFor.
        val placementMap = HashMap<AdPlacement, SASAdPlacement>()

        // The when is used as a statement with one branch per constant and no else. A new
        // AdPlacement constant must get a branch here and in buildDebugPlacements, or lookups for
        // it will find no entry.
        adPlacements.forEach { placement ->
            when (placement) {
                // The five match-day end and kickoff banners share the first three arguments,
                // including the FORMAT_TIMETABLE_EVENT id; only the fourth argument, a "type=..."
                // key-value string, differs between them, so giving two of them the same string
                // would make their entries equal in every argument.
                AdPlacement.MATCH_DAY_END_FIRST_HALF_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                        "type=final_whistle_first_half"
                    )

                // Same values as the previous branch apart from the fourth argument, which marks
                // the second half instead of the first.
                AdPlacement.MATCH_DAY_END_SECOND_HALF_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                        "type=final_whistle_second_half"
                    )

                // Covers the whole-match case; its keyword string is the shared prefix of the two
                // half-specific ones above, so any code matching these strings by prefix would
                // also match those two.
                AdPlacement.MATCH_DAY_END_MATCH_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                        "type=final_whistle"
                    )

                // Kickoff branches mirror the end-of-half branches above, with the same second
                // argument and format id and their own keyword strings.
                AdPlacement.MATCH_DAY_KICKOFF_FIRST_HALF_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                        "type=kickoff_first_half"
                    )

                AdPlacement.MATCH_DAY_KICKOFF_SECOND_HALF_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                        "type=kickoff_second_half"
                    )

                // Second argument 1189942L is shared with the two NEWS_DETAILS entries below; this
                // branch pairs it with FORMAT_NORMAL and passes an empty fourth argument, unlike
                // the event banners.
                AdPlacement.NEWS_MOBILE_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1189942L,
                    AdFormat.FORMAT_NORMAL.formatId,
                    ""
                )

                // The card, comment, goal, mobile and timetable match-day banners all pass
                // 1189895L as the second argument; what sets them apart is the AdFormat id and the
                // keyword string.
                AdPlacement.MATCH_DAY_CARD_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1189895L,
                        AdFormat.FORMAT_CARD_EVENT.formatId,
                        "type=card_event"
                    )

                // Differs from MATCH_DAY_CARD_EVENT_PRESENTER_BANNER only in the "_home" suffix of
                // its keyword string; format and second argument are identical.
                AdPlacement.MATCH_DAY_CARD_EVENT_HOME_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1189895L,
                        AdFormat.FORMAT_CARD_EVENT.formatId,
                        "type=card_event_home"
                    )

                // Only match-day entry using FORMAT_COMMENT_EVENT, so changing that AdFormat id
                // affects this placement alone.
                AdPlacement.MATCH_DAY_COMMENT_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1189895L,
                        AdFormat.FORMAT_COMMENT_EVENT.formatId,
                        "type=comment_event"
                    )

                // Only a home-side goal variant exists here; there is no plain goal-event branch
                // alongside it, unlike the card and substitution pairs.
                AdPlacement.MATCH_DAY_GOAL_EVENT_HOME_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1189895L,
                        AdFormat.FORMAT_GOAL_EVENT.formatId,
                        "type=goal_event_home"
                    )

                // Same second argument as the match-day event banners but FORMAT_NORMAL and an
                // empty keyword string, the same shape as NEWS_MOBILE_BANNER with a different
                // second argument.
                AdPlacement.MATCH_DAY_MOBILE_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1189895L,
                    AdFormat.FORMAT_NORMAL.formatId,
                    ""
                )

                // The substitution pair uses 1189940L as a Long; the fullscreen news cards below
                // pass the same digits as a String, which calls a different constructor overload.
                AdPlacement.MATCH_DAY_SUBSTITUTION_EVENT_PRESENTER_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1189940L,
                    AdFormat.FORMAT_SUBSTITUTION_EVENT.formatId,
                    "type=substitution_event"
                )

                // Home variant of the substitution banner; as with the card pair, only the keyword
                // suffix differs.
                AdPlacement.MATCH_DAY_SUBSTITUTION_EVENT_HOME_PRESENTER_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1189940L,
                    AdFormat.FORMAT_SUBSTITUTION_EVENT.formatId,
                    "type=substitution_event_home"
                )

                // Uses FORMAT_TIMETABLE_EVENT like the end and kickoff banners, yet passes
                // 1189895L rather than 1381128L, so the format id alone does not decide the second
                // argument.
                AdPlacement.MATCH_DAY_TIMETABLE_EVENT_PRESENTER_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1189895L,
                    AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                    "type=timetable_action_event"
                )

                // Expression-bodied branch; the braced branches that follow perform the same
                // single assignment, so either style can be used when adding entries.
                AdPlacement.NEWS_DETAILS_INTERSTITIAL_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1189942L,
                    AdFormat.FORMAT_INTERSTITIAL.formatId,
                    ""
                )

                // Shares the 1189942L second argument with the news banner and news details
                // interstitial and differs only in using the interscroller format id.
                AdPlacement.NEWS_DETAILS_INTERSCROLLER_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189942L,
                        AdFormat.FORMAT_NEWS_DETAILS_INTERSCROLLER.formatId,
                        ""
                    )
                }

                // The second argument is a String literal, so Kotlin resolves this to the
                // SASAdPlacement constructor overload taking a String there instead of a Long.
                // Both builders pass the same String here.
                AdPlacement.NEWS_FIRST_FULLSCREEN_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        "1189940",
                        AdFormat.FORMAT_NEWS_FIRST_FULLSCREEN_CARD.formatId,
                        ""
                    )
                }

                // Identical to the first fullscreen card except for the AdFormat id, which is the
                // only value keeping the two entries apart.
                AdPlacement.NEWS_SECOND_FULLSCREEN_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        "1189940",
                        AdFormat.FORMAT_NEWS_SECOND_FULLSCREEN_CARD.formatId,
                        ""
                    )
                }

                // Second argument 1189898L is shared with
                // MATCH_DAY_NEWS_DETAILS_INTERSTITIAL_BANNER; this branch uses FORMAT_NORMAL where
                // that one uses FORMAT_INTERSTITIAL.
                AdPlacement.NEWS_MOBILE_BANNER_MATCH_DAY -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189898L,
                        AdFormat.FORMAT_NORMAL.formatId,
                        ""
                    )
                }

                // From here through IMPRINT_INTERSTITIAL_BANNER every branch passes
                // FORMAT_INTERSTITIAL and an empty keyword string, so the second argument is the
                // only value that tells these placements apart; for instance
                // NEWS_INTERSTITIAL_BANNER gets 1189941L and VIDEO_INTERSTITIAL_BANNER gets
                // 1189943L.
                AdPlacement.NEWS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189941L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // 1189897L is used by this placement only in the production table.
                AdPlacement.MATCH_DAY_NEWS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189897L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Shares 1189898L with NEWS_MOBILE_BANNER_MATCH_DAY but uses the interstitial
                // format id.
                AdPlacement.MATCH_DAY_NEWS_DETAILS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189898L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // The video interstitial and the player interstitial further down get adjacent
                // values, 1189943L and 1189944L; swapping them would swap which placement receives
                // which configuration.
                AdPlacement.VIDEO_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189943L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Match-day counterpart of the video player interstitial, with its own second
                // argument 1189902L.
                AdPlacement.MATCH_DAY_VIDEO_PLAYER_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189902L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // The Instagram and Facebook interstitials differ only in the second argument,
                // 1189948L here and 1189947L in the next branch.
                AdPlacement.INSTAGRAM_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189948L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.FACEBOOK_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189947L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Second argument 1189944L, one above VIDEO_INTERSTITIAL_BANNER's value.
                AdPlacement.VIDEO_PLAYER_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189944L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // The match-center interstitials each get a distinct second argument, from
                // 1189957L up to 1189996L, and those values do not follow the order of the
                // branches.
                AdPlacement.MATCH_CENTER_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189957L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Future-match screen; its rankings counterpart below uses 1189960L.
                AdPlacement.MATCH_CENTER_FUTURE_MATCH_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189958L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Past-match screen; its rankings counterpart below uses 1189994L.
                AdPlacement.MATCH_CENTER_PAST_MATCH_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189991L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Lineups screen; the lineups player-details branch below uses the next value,
                // 1189996L.
                AdPlacement.MATCH_CENTER_LINEUPS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189995L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Rankings for a future match, separate from
                // MATCH_CENTER_FUTURE_MATCH_INTERSTITIAL_BANNER's 1189958L.
                AdPlacement.MATCH_CENTER_RANKINGS_FUTURE_MATCH_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189960L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Rankings for a past match, separate from
                // MATCH_CENTER_PAST_MATCH_INTERSTITIAL_BANNER's 1189991L.
                AdPlacement.MATCH_CENTER_RANKINGS_PAST_MATCH_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189994L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Player details reached from the lineups; the squad path has its own
                // player-details entry below.
                AdPlacement.MATCH_CENTER_LINEUPS_PLAYER_DETAILS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189996L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Squad screen, 1189961L, followed by its player-details entry with 1189962L.
                AdPlacement.MATCH_CENTER_SQUAD_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189961L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Player details reached from the squad, kept apart from the lineups
                // player-details placement by its second argument.
                AdPlacement.MATCH_CENTER_SQUAD_PLAYER_DETAILS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189962L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Top-scorer screen, 1189963L, the last of the match-center group.
                AdPlacement.MATCH_CENTER_TOP_SCORER_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189963L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // Imprint interstitial, 1189956L, still FORMAT_INTERSTITIAL with an empty keyword
                // string.
                AdPlacement.IMPRINT_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1189956L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // The only placement in either table using FORMAT_OFFER, and 1382113L appears
                // nowhere else in the production table.
                AdPlacement.SERVICES -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1382113L,
                        AdFormat.FORMAT_OFFER.formatId,
                        ""
                    )
                }

                // NONE writes nothing, so looking up AdPlacement.NONE in the returned map yields
                // null and callers have to handle that case.
                AdPlacement.NONE -> {
                    // No ad placement for NONE
                }
            }
        }
        // Returned as HashMap; getPlacementsFor widens it to a read-only Map type, though the
        // object itself stays mutable.
        return placementMap
    }

    /**
     * Produces the debug table with the same keys, format ids and keyword strings as the
     * production table; only the second argument changes, so placements can be told apart there
     * only by format and keyword.
     */
    private fun buildDebugPlacements(): HashMap<AdPlacement, SASAdPlacement> {
        val adPlacements = AdPlacement.entries
        val placementMap = HashMap<AdPlacement, SASAdPlacement>()

        // Same walk as the production builder; keeping the two branch sets in step is what gives
        // both tables the same keys.
        adPlacements.forEach { placement ->
            when (placement) {
                // Identical to the production entry for this key, since production already uses
                // 1381128L for the end and kickoff banners.
                AdPlacement.MATCH_DAY_END_FIRST_HALF_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                        "type=final_whistle_first_half"
                    )

                AdPlacement.MATCH_DAY_END_SECOND_HALF_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                        "type=final_whistle_second_half"
                    )

                AdPlacement.MATCH_DAY_END_MATCH_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                        "type=final_whistle"
                    )

                AdPlacement.MATCH_DAY_KICKOFF_FIRST_HALF_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                        "type=kickoff_first_half"
                    )

                AdPlacement.MATCH_DAY_KICKOFF_SECOND_HALF_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                        "type=kickoff_second_half"
                    )

                // From here on every branch except the two fullscreen cards passes 1381128L,
                // replacing the production value; e.g. NEWS_MOBILE_BANNER goes from 1189942L to
                // 1381128L while keeping FORMAT_NORMAL and the empty keyword string.
                AdPlacement.NEWS_MOBILE_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1381128L,
                    AdFormat.FORMAT_NORMAL.formatId,
                    ""
                )

                // The card banner keeps FORMAT_CARD_EVENT and its keyword string from production;
                // only the second argument moves from 1189895L to 1381128L.
                AdPlacement.MATCH_DAY_CARD_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_CARD_EVENT.formatId,
                        "type=card_event"
                    )

                AdPlacement.MATCH_DAY_CARD_EVENT_HOME_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_CARD_EVENT.formatId,
                        "type=card_event_home"
                    )

                AdPlacement.MATCH_DAY_COMMENT_EVENT_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_COMMENT_EVENT.formatId,
                        "type=comment_event"
                    )

                AdPlacement.MATCH_DAY_GOAL_EVENT_HOME_PRESENTER_BANNER -> placementMap[placement] =
                    SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_GOAL_EVENT.formatId,
                        "type=goal_event_home"
                    )

                // With the shared second argument, this entry differs from
                // NEWS_MOBILE_BANNER_MATCH_DAY and NEWS_MOBILE_BANNER in no argument at all; all
                // three get equal arguments.
                AdPlacement.MATCH_DAY_MOBILE_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1381128L,
                    AdFormat.FORMAT_NORMAL.formatId,
                    ""
                )

                AdPlacement.MATCH_DAY_SUBSTITUTION_EVENT_PRESENTER_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1381128L,
                    AdFormat.FORMAT_SUBSTITUTION_EVENT.formatId,
                    "type=substitution_event"
                )

                AdPlacement.MATCH_DAY_SUBSTITUTION_EVENT_HOME_PRESENTER_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1381128L,
                    AdFormat.FORMAT_SUBSTITUTION_EVENT.formatId,
                    "type=substitution_event_home"
                )

                AdPlacement.MATCH_DAY_TIMETABLE_EVENT_PRESENTER_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1381128L,
                    AdFormat.FORMAT_TIMETABLE_EVENT.formatId,
                    "type=timetable_action_event"
                )

                // Every FORMAT_INTERSTITIAL entry in this table shares the same four arguments, so
                // the distinct production values of the interstitial group collapse to one
                // configuration here.
                AdPlacement.NEWS_DETAILS_INTERSTITIAL_BANNER -> placementMap[placement] = SASAdPlacement(
                    340016L,
                    1381128L,
                    AdFormat.FORMAT_INTERSTITIAL.formatId,
                    ""
                )

                // The interscroller still gets its own format id, so it stays distinguishable from
                // the plain interstitials in this table.
                AdPlacement.NEWS_DETAILS_INTERSCROLLER_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_NEWS_DETAILS_INTERSCROLLER.formatId,
                        ""
                    )
                }

                // The fullscreen cards keep the production String second argument and format ids,
                // making them the only debug entries without 1381128L.
                AdPlacement.NEWS_FIRST_FULLSCREEN_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        "1189940",
                        AdFormat.FORMAT_NEWS_FIRST_FULLSCREEN_CARD.formatId,
                        ""
                    )
                }

                // Same String overload as the first card; only the format id differs.
                AdPlacement.NEWS_SECOND_FULLSCREEN_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        "1189940",
                        AdFormat.FORMAT_NEWS_SECOND_FULLSCREEN_CARD.formatId,
                        ""
                    )
                }

                // Uses 1381128L like the other debug entries, losing the 1189898L it shares with
                // one interstitial in production.
                AdPlacement.NEWS_MOBILE_BANNER_MATCH_DAY -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_NORMAL.formatId,
                        ""
                    )
                }

                AdPlacement.NEWS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_DAY_NEWS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_DAY_NEWS_DETAILS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.VIDEO_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_DAY_VIDEO_PLAYER_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.INSTAGRAM_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.FACEBOOK_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.VIDEO_PLAYER_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_CENTER_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_CENTER_FUTURE_MATCH_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_CENTER_PAST_MATCH_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_CENTER_LINEUPS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_CENTER_RANKINGS_FUTURE_MATCH_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_CENTER_RANKINGS_PAST_MATCH_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_CENTER_LINEUPS_PLAYER_DETAILS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_CENTER_SQUAD_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_CENTER_SQUAD_PLAYER_DETAILS_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.MATCH_CENTER_TOP_SCORER_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                AdPlacement.IMPRINT_INTERSTITIAL_BANNER -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_INTERSTITIAL.formatId,
                        ""
                    )
                }

                // SERVICES keeps FORMAT_OFFER, so it remains the only debug entry with that format
                // even though its second argument becomes 1381128L.
                AdPlacement.SERVICES -> {
                    placementMap[placement] = SASAdPlacement(
                        340016L,
                        1381128L,
                        AdFormat.FORMAT_OFFER.formatId,
                        ""
                    )
                }
                // NONE is skipped here as well, so both tables have the same key set and neither
                // holds an entry for NONE.
                AdPlacement.NONE -> {
                    // No ad placement for NONE
                }
            }
        }
        // A fresh map per call, like the production builder, so mutating the returned map leaves
        // later calls unaffected.
        return placementMap
    }

    /**
     * Public entry point. Each call runs a full builder and allocates new SASAdPlacement objects,
     * so callers needing the table repeatedly should keep the returned map. Example:
     * getPlacementsFor(AdEnvironment.DEBUG)[AdPlacement.SERVICES] gives SASAdPlacement(340016L,
     * 1381128L, AdFormat.FORMAT_OFFER.formatId, ""), and a lookup of AdPlacement.NONE gives null
     * in either environment.
     */
    fun getPlacementsFor(environment: AdEnvironment): Map<AdPlacement, SASAdPlacement> {
        // Used as a value with no else branch, so the when must name every AdEnvironment constant;
        // adding one means adding a branch and a table for it here.
        return when (environment) {
            // DEBUG returns the table where most entries share 1381128L as the second argument.
            AdEnvironment.DEBUG -> buildDebugPlacements()
            // PRODUCTION returns the table with per-placement second arguments.
            AdEnvironment.PRODUCTION -> buildProductionPlacements()
        }
    }
}
