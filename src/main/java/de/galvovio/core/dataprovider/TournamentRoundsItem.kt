package de.galvovio.core.dataprovider

/**
 * One entry of TournamentRoundsData's cache; nothing reads or fills it yet, so it holds nothing.
 */
class TournamentRoundsItem
