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
    // The parameters are nullable despite requireAll, so without an id or opponent nothing is
    // tracked.
    if (matchOpponent.isNullOrEmpty() || matchId.isNullOrEmpty()) {
        return
    }

    val source = Source.MATCH_CENTER

    // A new event is sent on every invocation, so each rebind with these values tracks again.
    EventTracker(context).track(
        TrackingEvent.MatchCenterDetails(
            source,
            matchId,
            matchOpponent,
            matchDateTime.toString(),
            matchStatus.toString()
        )
    )
}

@BindingAdapter("newsId", "newsName", "newsPosition", requireAll = true)
@JvmName("trackNews")
fun View.trackNews(newsId: String, newsTitle: String, newsPosition: Int) {
    // All three values are required and non-null, so this sends unconditionally.
    EventTracker(context).track(TrackingEvent.News(newsId, newsTitle, newsPosition))
}

@BindingAdapter("videoId", "videoName", "videoSource", requireAll = true)
@JvmName("trackVideo")
fun View.trackVideo(videoId:String, videoTitle:String, videoSource:Source) {
    EventTracker(context).track(TrackingEvent.Video(videoTitle, videoId, videoSource))
}
