package de.valvator.android.data.model.rankings

/**
 * A row of a ranking list: a [HeadingRanking] or a [TeamTournamentRanking].
 */
interface RankingItem
