/*
 * Raised with an array of matches whose entries may be null.
 */
package de.galvovio.core.dataprovider.events

import de.galvovio.core.network.model.Match

class ScheduleAvailableEvent(matches: Array<Match?>)
