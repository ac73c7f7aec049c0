/*
 * Sends match center analytics events through the context's trackEvent extension, built from the
 * most recently set match facts. Both tracking methods do nothing until setMatchFacts has been
 * called. Both derive the same match id, ISO date, tournament name and display name, so trackTab
 * differs only by adding the tab.
 */
package de.valvator.android.screens.matchcenter

import android.content.Context
import androidx.compose.runtime.internal.StabilityInferred
import de.valvator.android.data.model.MatchFacts
import de.valvator.android.extensions.toIsoDate
import de.valvator.android.extensions.trackEvent
import de.valvator.android.tracking.TrackingEvent

@StabilityInferred(parameters = 0)
class MatchCenterTracking(private val context: Context) {

    /**
     * Null until setMatchFacts is called, and each later call replaces it.
     */
    private var matchFacts: MatchFacts? = null

    fun setMatchFacts(matchFacts: MatchFacts) {
        this.matchFacts = matchFacts
    }

    fun trackMatch() {
        if (matchFacts == null) {
            return
        }

        val matchId = matchFacts!!.matchId
        val matchDate = matchFacts!!.matchDay.toIsoDate()
        val tournamentName = matchFacts!!.tournamentName
        // For home team A and away team B this gives "A vs. B".
        val matchName = "${matchFacts!!.homeTeamName} vs. ${matchFacts!!.awayTeamName}"
        context.trackEvent(TrackingEvent.MatchCenter(matchId, matchDate, tournamentName, matchName))
    }

    fun trackTab(tab: MatchCenterPagerAdapter.MatchCenterPage) {
        if (matchFacts == null) {
            return
        }

        val matchId = matchFacts!!.matchId
        val matchDate = matchFacts!!.matchDay.toIsoDate()
        val tournamentName = matchFacts!!.tournamentName
        val matchName = "${matchFacts!!.homeTeamName} vs. ${matchFacts!!.awayTeamName}"
        context.trackEvent(
            TrackingEvent.MatchCenterTab(
                matchId,
                matchDate,
                tournamentName,
                matchName,
                tab
            )
        )
    }
}
