package de.galvovio.core.dataprovider.events

/**
 * deeplink event
 *
 */
data class TicketDeeplinkEvent(val ticketTeaserURL: String)
