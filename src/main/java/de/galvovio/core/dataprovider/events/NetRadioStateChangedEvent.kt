/*
 * Reports a net radio status transition, carrying both the previous and the new status.
 */
package de.galvovio.core.dataprovider.events

import de.galvovio.core.dataprovider.NetRadioData

data class NetRadioStateChangedEvent(val oldStatus: NetRadioData.NetRadioStatus,
                                     val newStatus: NetRadioData.NetRadioStatus)
