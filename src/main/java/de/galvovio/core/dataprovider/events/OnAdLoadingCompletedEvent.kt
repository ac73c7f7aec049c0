/*
 * Raised when ad loading completes, identifying the ad format and page.
 */
package de.galvovio.core.dataprovider.events

data class OnAdLoadingCompletedEvent(val formatId: Long,
                                     val pageId: Long)
