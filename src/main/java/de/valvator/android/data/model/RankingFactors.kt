package de.valvator.android.data.model

/**
 * What a ranking is fetched for: a tournament, a season and a round.
 */
data class RankingFactors(val tournamentId: Int, val seasonId: Int, val roundId: Int)
