/*
 * Turns one entry of the match-day activity list into a stream item. Ad banner entries become a
 * MobileBanner, and event entries are dispatched by activity type to per-type converter objects.
 * Statistics activities are dispatched a second time by their statistic type. Types with no
 * converter map to MatchDayActivityUnavailable, which keeps the result non-null for every input.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.matchday.ActivityListAdBanner
import de.valvator.android.data.model.matchday.ActivityListEvent
import de.valvator.android.data.model.matchday.ActivityListItem
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.MatchDayActivityUnavailable
import de.valvator.android.data.model.matchday.stream.MobileBanner
import de.lornevex.sdk.model.payloads.ActivityType
import de.lornevex.sdk.model.payloads.stats.StatisticType
import de.lornevex.sdk.model.payloads.stats.Statistics

object MatchDayActivityConverter {

    /**
     * The outer when has no else branch, so it compiles only while it covers every
     * ActivityListItem subtype; a new list item type needs its own branch here.
     */
    fun convert(activityListItem: ActivityListItem): MatchDayActivity =
            when (activityListItem) {
                is ActivityListAdBanner -> MobileBanner()
                is ActivityListEvent -> activityListItem.activity.let { activity ->
                    when (activity.type) {
                        // The card converter may reject an activity with null; the elvis turns
                        // that into MatchDayActivityUnavailable so callers never get null.
                        ActivityType.CARD_EVENT -> CardConverter.toMatchDayActivity(activity) ?: MatchDayActivityUnavailable
                        ActivityType.COMMENT -> CommentConverter.toComment(activity)
                        ActivityType.EXTERNAL_MARKETING_ITEM -> MarketingConverter.convert(activity)
                        ActivityType.GOAL_EVENT -> GoalConverter.convert(activity)
                        ActivityType.HTML_CODE -> HtmlCodeConverter.convert(activity)
                        ActivityType.IMAGE -> ImageConverter.convert(activity)
                        ActivityType.NEWS -> NewsMatchDayConverter.convert(activity)
                        ActivityType.POLLS_QUESTION -> PollConverter.toMatchDayActivity(activity)
                        ActivityType.SUBSTITUTION_EVENT -> SubstitutionConverter.convertSubstitution(activity)
                        ActivityType.TIMETABLE_ACTION_EVENT -> TimeTableActionConverter.toMatchDayActivity(activity)
                        ActivityType.VIDEO -> VideosMatchDayConverter.toVideo(activity)
                        ActivityType.LINEUP_COMPLETE_EVENT -> LineUpConverter.toMatchDayActivity(activity)
                        ActivityType.VAR_DECISION_EVENT -> VarDecisionConverter.toVarDecision(activity)
                        ActivityType.INJURY_TIME_ANNOUNCEMENT_EVENT -> InjuryTimeConverter.convert(activity)
                        // The cast assumes every STATS activity carries a Statistics payload; any
                        // other payload throws ClassCastException instead of falling back to
                        // MatchDayActivityUnavailable.
                        ActivityType.STATS -> when ((activity.payload as Statistics).type) {
                            StatisticType.POSSESSION -> PossessionConverter.convert(activity)
                            StatisticType.DUELS_WON -> DuelsWonAbsoluteConverter.convert(activity)
                            // The count and the percentage forms of duels won arrive as separate
                            // statistic types and get separate converters.
                            StatisticType.DUELS_WON_IN_PERCENTAGE -> DuelsWonPercentConverter.convert(activity)
                            StatisticType.CORNER_KICKS -> CornersConverter.convert(activity)
                            StatisticType.FOULS_COMMITTED -> FoulsConverter.convert(activity)
                            StatisticType.OFFSIDES -> OffsideConverter.convert(activity)
                            StatisticType.SHOTS -> ShotsConverter.convert(activity)
                            StatisticType.SHOTS_ON_GOAL -> ShotsOnGoalConverter.convert(activity)
                            // Card counts and pass accuracy have no stream item
                            else -> MatchDayActivityUnavailable
                        }

                        // Any other or missing type is not shown
                        else -> MatchDayActivityUnavailable
                    }
                }
            }
}
