/*
 * Adapts a custom-field resource flow into a Flow<String>. Each collect call collects source anew
 * through its own SkyTicketUrlCollector, which emits one string per upstream item.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SkyTicketUrlFlow(
    private val source: Flow<Resource<List<CustomField>>>
): Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(SkyTicketUrlCollector(collector))
    }

}
