/*
 * Base event carrying the id of the match it concerns.
 */
package de.galvovio.core.dataprovider.events

open class BaseMatchIdEvent(val matchId : Int)
