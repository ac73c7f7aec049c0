/*
 * Exposes a custom-field resource flow as a Flow<String?>. Every collect call restarts collection
 * of source through a new StadiumTourUrlCollector, which emits one value per upstream item.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class StadiumTourUrlFlow(
    private val source: Flow<Resource<List<CustomField>>>
): Flow<String?> {

    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(StadiumTourUrlCollector(collector))
    }

}
