/*
 * Holds a single non-null list of Match values.
 */
package de.galvovio.core.network.model

class MatchDayMatches(val matches: List<Match>)
