/*
 * Chooses which row layout the matchday stream shows for each stream item, returning null for item
 * types it leaves out. Each lookup reads the club id from the application's club configuration and
 * passes it to the goal and card helpers. Those helpers compare it with the payload's club id to
 * split rows into local-team and opponent variants, and the own-goal check runs before the plain
 * goal comparison.
 */
package de.galvovio.core.view.home

import android.content.Context

import de.galvovio.core.EbApplication
import de.galvovio.core.network.model.Goal.GoalEventType
import de.galvovio.core.network.model.stream.StreamItemGoalEventSource
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.network.model.stream.StreamItemModel.StreamItemType
import de.galvovio.core.util.L

open class MatchdayActivitiesAdapter(context: Context, listener: AbstractStreamAdapter.StreamAdapterListener) : AbstractStreamAdapter(context, listener) {

    /**
     * Returning null drops the item from the matchday stream; every StreamItemType value and null
     * are listed, so the when needs no else branch.
     */
    override fun getRowType(dataItem: StreamItemModel): RowType? {
        val clubId = EbApplication.getInstance().clubConfiguration.clubId
        return when (dataItem.type) {
            StreamItemType.NEWS -> RowType.NEWS
            StreamItemType.TWEET -> RowType.TWEET_ROW
            StreamItemType.GOAL_EVENT -> goalRowType(dataItem, clubId)
            StreamItemType.CARD_EVENT -> cardRowType(dataItem, clubId)
            StreamItemType.COMMENT -> RowType.COMMENT_ROW
            StreamItemType.FACEBOOK -> RowType.FACEBOOK_POST_ROW
            StreamItemType.TIME_TABLE_ACTION_EVENT -> RowType.TIME_TABLE_ROW
            StreamItemType.CORNER -> RowType.CORNER_ROW
            StreamItemType.GRAPH_INSTAGRAM -> RowType.INSTAGRAM_ROW
            StreamItemType.AD -> RowType.AD
            StreamItemType.SUBSTITUTION_EVENT -> RowType.SUBSTITUTION_ROW
            StreamItemType.MUSIC -> RowType.MUSIC_ROW
            StreamItemType.MARKETING_ITEM -> RowType.MARKETING_ROW
            StreamItemType.IMAGE -> RowType.IMAGE_ROW
            StreamItemType.VIDEO -> RowType.VIDEO_ROW
            // A completed line-up reuses the comment row layout.
            StreamItemType.LINE_UP_COMPLETE -> RowType.COMMENT_ROW
            StreamItemType.POLL -> RowType.POLL_ROW
            StreamItemType.GALLERY -> RowType.GALLERY_ROW

            StreamItemType.ATTENDANCE_FIGURE, StreamItemType.INJURY_TIME_EVENT, StreamItemType.STATS, null -> {
                L.log(" Matchday activity item type not handled as familiar --> ${dataItem.type}. Not shown in the Matchday stream.")
                null
            }
        }
    }

    /**
     * A null payload makes payload?.clubId null, which never equals localClubId, so such an item
     * gets GOAL_ROW_OPPONENT.
     */
    protected fun goalRowType(dataItem: StreamItemModel, localClubId: Int): RowType? {
        val payload = dataItem.goalEventPayload

        var rowType = ownGoalRowType(payload, localClubId)

        if (rowType == null) {
            rowType = if (payload?.clubId == localClubId) {
                RowType.GOAL_ROW_LOCAL_TEAM
            } else {
                RowType.GOAL_ROW_OPPONENT
            }
        }

        return rowType
    }

    /**
     * Returns null unless the payload is an own goal; the null-safe check also lets payload be
     * used directly inside the branch. For an own goal with clubId 7 and localClubId 7 the result
     * is GOAL_ROW_LOCAL_TEAM, otherwise GOAL_ROW_OPPONENT.
     */
    private fun ownGoalRowType(payload: StreamItemGoalEventSource?, localClubId: Int): RowType? {
        var rowType: RowType? = null

        if (payload?.type == GoalEventType.OWN_GOAL) {
            rowType = if (payload.clubId == localClubId) {
                RowType.GOAL_ROW_LOCAL_TEAM
            } else {
                RowType.GOAL_ROW_OPPONENT
            }
        }

        return rowType
    }

    /**
     * Uses the same club-id split as goals, so a null card payload yields CARD_ROW_OPPONENT.
     */
    protected fun cardRowType(dataItem: StreamItemModel, localClubId: Int): RowType? {
        val payload = dataItem.cardEventPayload

        return if (payload?.clubId == localClubId) {
            RowType.CARD_ROW_LOCAL_TEAM
        } else {
            RowType.CARD_ROW_OPPONENT
        }
    }
}
