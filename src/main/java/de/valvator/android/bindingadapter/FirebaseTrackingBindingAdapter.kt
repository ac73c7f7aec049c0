/*
 * Data binding adapters that send analytics events through EventTracker when a view is bound:
 * match center details, news items and videos. Each call builds a new EventTracker from the view's
 * context and tracks one event.
 */
package de.valvator.android.bindingadapter

import android.view.View
import androidx.databinding.BindingAdapter
import de.valvator.android.tracking.EventTracker
import de.valvator.android.tracking.TrackingEvent
import de.valvator.android.tracking.model.Source
import org.threeten.bp.Instant

@BindingAdapter("matchId", "matchOpponentTeamName", "matchDateTime", "matchStatus", requireAll = true)
@JvmName("trackMatchCenterDetails")
fun View.trackMatchCenterDetails(matchId: String?, matchOpponent: String?, matchDateTime: Instant?, matchStatus: Int?) {
    // requireAll only makes the adapter run when all four attributes are set, and they may still
    // be null. Tracking is skipped until both id and opponent are non-empty, and toInt needs the
    // id to be a numeric string.
    if (matchOpponent.isNullOrEmpty() || matchId.isNullOrEmpty()) {
        return
    }

    // A new event is sent on every invocation, so each rebind with these values tracks again. The
    // match center event names the match by its opponent and has no tournament here.
    EventTracker(context).track(
        TrackingEvent.MatchCenter(
            matchId.toInt(),
            matchDateTime?.toString() ?: "",
            "",
            matchOpponent
        )
    )
}

@BindingAdapter("newsId", "newsName", "newsPosition", requireAll = true)
@JvmName("trackNews")
fun View.trackNews(newsId: String, newsTitle: String, newsPosition: Int) {
    // Only id, title and position are known here; every other news field is sent as null.
    EventTracker(context).track(
        TrackingEvent.NewsPosition(
            id = newsId, url = null, title = newsTitle, category = null, categoryId = null, createdAt = null,
            publishedAt = null, ranking = null, teaser = null, position = newsPosition
        )
    )
}

@BindingAdapter("videoId", "videoName", "videoSource", requireAll = true)
@JvmName("trackVideo")
fun View.trackVideo(videoId:String, videoTitle:String, videoSource:Source) {
    EventTracker(context).track(TrackingEvent.Video(videoTitle, videoId, videoSource))
}
