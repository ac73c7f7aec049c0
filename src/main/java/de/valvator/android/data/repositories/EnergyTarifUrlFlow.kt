/*
 * Wraps the upstream custom-field flow so that collecting it yields strings, delegating each
 * resource to an EnergyTarifUrlFlowCollector that forwards the result to the caller's collector.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnergyTarifUrlFlow(
    private val flow: Flow<Resource<List<CustomField>>>,
) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            EnergyTarifUrlFlowCollector(
                collector = collector,
            )
        )
    }
}
