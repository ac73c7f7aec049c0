/*
 * Holds a private list of Round values; equality stays by identity.
 */
package de.galvovio.core.network.model

class TournamentRounds(
    private val rounds: List<Round>
)
