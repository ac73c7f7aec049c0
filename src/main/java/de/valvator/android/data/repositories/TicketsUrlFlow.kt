/*
 * Wraps a custom-field resource flow as a Flow<String> of ticket values. On every collect call it
 * hands the login flag given at construction to a new TicketsUrlCollector.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TicketsUrlFlow(
    private val source: Flow<Resource<List<CustomField>>>,
    private val loggedIn: Boolean
): Flow<String> {

    /**
     * loggedIn stays fixed for the lifetime of this flow, so reflecting a login change requires
     * building another TicketsUrlFlow.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(TicketsUrlCollector(collector, loggedIn))
    }

}
