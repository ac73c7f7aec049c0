package de.galvovio.core.dataprovider.events

/**
 * event, that gets sent, when the currently loaded season loading state changes
 *
 */

class CurrentSeasonsLoadingChangedEvent
