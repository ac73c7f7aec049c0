/*
 * Wraps a custom-field resource flow so each collection runs the source once through
 * MagazineUrlCollector, emitting one String per upstream value.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MagazineUrlFlow(private val source: Flow<Resource<List<CustomField>>>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect(MagazineUrlCollector(collector))
    }
}
