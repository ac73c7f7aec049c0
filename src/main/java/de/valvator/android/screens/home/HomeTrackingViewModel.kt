/*
 * Sends a match-day open event once and a matching close event later. The close event reuses the
 * launch info saved on open, so both events describe the same match.
 */
package de.valvator.android.screens.home

import androidx.lifecycle.ViewModel
import de.valvator.android.data.model.LaunchInfo
import de.valvator.android.tracking.EventTracker
import de.valvator.android.tracking.TrackingEvent
import de.valvator.android.tracking.model.Source

internal class HomeTrackingViewModel : ViewModel()
{
    /**
     * True between a main event and its close. A second main is skipped, and a close without a
     * main does nothing.
     */
    private var trackingStarted = false
    private var launchInfo: LaunchInfo? = null

    fun trackMatchDayClose( tracker: EventTracker )
    {
        if ( !trackingStarted ) return
        launchInfo?.let { info ->
            tracker.trackEvent( TrackingEvent.MatchDayClose(
                info.count,
                info.startTime?.toString() ?: "",
                info.tournament.name,
                if ( info.isHomeMatch ) "BVB vs ${info.opponentName}" else "${info.opponentName} vs BVB"
            ) )
            // Cleared only after a close was sent, so the next main event can fire.
            trackingStarted = false
        }
    }

    fun trackMatchDayMain( tracker: EventTracker, launchInfo: LaunchInfo )
    {
        if ( trackingStarted ) return
        // The label puts the home side first: "BVB vs X" for a home match against X, "X vs BVB"
        // away. A missing start time is sent as an empty string.
        tracker.trackEvent( TrackingEvent.MatchDayMain(
            Source.MATCH_DAY_MAIN,
            launchInfo.count,
            launchInfo.startTime?.toString() ?: "",
            launchInfo.tournament.name,
            if ( launchInfo.isHomeMatch ) "BVB vs ${launchInfo.opponentName}" else "${launchInfo.opponentName} vs BVB"
        ) )
        trackingStarted = true
        this.launchInfo = launchInfo
    }
}
