/*
 * Signals changed player details; two events are equal whenever their player ids match.
 */
package de.galvovio.core.dataprovider.events

data class PlayerDetailsChangedEvent(val playerId: Int)
