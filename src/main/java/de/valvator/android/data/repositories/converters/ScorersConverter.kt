/*
 * Ranks a scorer list into TopScorer entries and flags players whose club id is 2 or 1434.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.TopScorer
import de.lornevex.sdk.model.scorer.Player
import de.lornevex.sdk.model.scorer.Scorers

object ScorersConverter {

    private fun Player.toTopScorer(rank: Int) = TopScorer(
        id = id,
        rank = rank,
        clubLogoUrl = club.logo.url,
        name = name,
        goals = goals,
        assists = assists,
        // Club ids 2 and 1434 count as the app's own teams
        isBvbPlayer = listOf(2, 1434).contains(club.id)
    )

    /**
     * Sorts by goals descending, with ties broken by name ascending. Ranks are 1-based positions,
     * so Al 5, Bo 5 and Cy 3 become ranks 1, 2 and 3.
     */
    fun convertScorers(item: Scorers) = item.players
        .sortedWith(compareBy({ -it.goals }, { it.name }))
        .mapIndexed { index, p -> p.toTopScorer(index + 1) }
}
