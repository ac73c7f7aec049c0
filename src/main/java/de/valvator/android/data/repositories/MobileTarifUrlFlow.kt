/*
 * Presents a custom-field resource flow as a String flow; every collection subscribes to the
 * source once via MobileTarifUrlCollector, one String per upstream value.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MobileTarifUrlFlow(private val source: Flow<Resource<List<CustomField>>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(MobileTarifUrlCollector(collector))
    }
}
