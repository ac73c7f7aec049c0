/*
 * Sends match-day analytics events, adding the current match's id, start date, tournament and a
 * composed match name to each marketing and poll event. setData must come first, because until
 * then trackMarketingClick, trackMarketingView, trackMatchDay and trackPoll return without sending
 * anything. trackVideo never reads the match data. Each setData call replaces the earlier data, so
 * later events describe the latest match.
 */
package de.valvator.android.screens.matchday

import android.content.Context

import de.valvator.android.R
import de.valvator.android.data.model.matchday.stream.Marketing
import de.valvator.android.data.model.matchday.stream.Poll
import de.valvator.android.data.model.matchday.stream.Video
import de.valvator.android.extensions.toIsoDate
import de.valvator.android.extensions.trackEvent
import de.valvator.android.tracking.TrackingEvent
import de.valvator.android.tracking.model.Source

import org.threeten.bp.Instant

class MatchDayTracking(private val context: Context) {

    data class Data(
        val matchId: Int,
        val startTime: Instant,
        val tournamentName: String,
        val isHomeMatch: Boolean,
        val opponentName: String
    )

    /**
     * Null until setData is called, and read again by each track call.
     */
    private var trackingData: Data? = null

    fun setData(data: Data) {
        this.trackingData = data
    }

    fun trackMarketingClick(marketing: Marketing) {
        // Without match data the click is dropped rather than sent with empty match fields.
        val data = trackingData ?: return
        // The club's own name is placed first for home matches
        val matchName =
            if (data.isHomeMatch) context.getString(R.string.label_bvb_club) + " vs. " + data.opponentName else data.opponentName + " vs. " + context.getString(
                R.string.label_bvb_club
            )
        context.trackEvent(
            TrackingEvent.MarketingClick(
                title = marketing.caption,
                url = marketing.clickUrl,
                matchId = data.matchId,
                matchDate = data.startTime.toIsoDate(),
                tournamentName = data.tournamentName,
                matchName = matchName
            )
        )
    }

    fun trackMarketingView(marketing: Marketing) {
        val data = trackingData ?: return
        // Same rule as for clicks: with isHomeMatch true and opponent X this gives the club label
        // followed by " vs. X", and with false it gives "X vs. " followed by the club label.
        val matchName =
            if (data.isHomeMatch) context.getString(R.string.label_bvb_club) + " vs. " + data.opponentName else data.opponentName + " vs. " + context.getString(
                R.string.label_bvb_club
            )
        context.trackEvent(
            TrackingEvent.MarketingView(
                title = marketing.caption,
                targetUrl = marketing.clickUrl,
                imageUrl = marketing.imageUrl,
                matchId = data.matchId,
                matchDate = data.startTime.toIsoDate(),
                tournamentName = data.tournamentName,
                matchName = matchName
            )
        )
    }

    fun trackMatchDay() {
        val data = trackingData ?: return
        // Passes the whole Data object rather than single fields.
        context.trackEvent(TrackingEvent.MatchDay(data))
    }

    /**
     * A null poll still sends the event, with an empty question.
     */
    fun trackPoll(pollVoting: Poll?) {
        val data = trackingData ?: return
        val matchName =
            if (data.isHomeMatch) context.getString(R.string.label_bvb_club) + " vs. " + data.opponentName else data.opponentName + " vs. " + context.getString(
                R.string.label_bvb_club
            )
        context.trackEvent(
            TrackingEvent.Poll(
                question = pollVoting?.question ?: "",
                matchDay = Source.MATCH_DAY,
                matchId = data.matchId,
                matchDate = data.startTime.toIsoDate(),
                tournamentName = data.tournamentName,
                matchName = matchName
            )
        )
    }

    /**
     * Needs no match data, so it sends even before setData.
     */
    fun trackVideo(video: Video) {
        context.trackEvent(
            TrackingEvent.Video(
                title = video.title,
                id = video.id,
                source = Source.MATCH_DAY
            )
        )
    }
}
