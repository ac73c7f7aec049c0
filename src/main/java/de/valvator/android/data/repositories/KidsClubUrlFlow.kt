/*
 * Exposes a stream of custom-field resources as a String flow by collecting the source through a
 * KidsClubUrlFlowCollector wrapped around the downstream collector.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class KidsClubUrlFlow(private val source: Flow<Resource<List<CustomField>>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(KidsClubUrlFlowCollector(collector))
    }
}
