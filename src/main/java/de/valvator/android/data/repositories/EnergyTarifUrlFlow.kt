package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EnergyTarifUrlFlow(
    private val flow: Flow<Resource>,
) : Flow<String> {

    /**
     * Each collect starts a fresh upstream collection and emits one string per Resource.
     */
    override suspend fun collect(collector: FlowCollector<String>) {
        flow.collect(
            EnergyTarifUrlFlowCollector(
                collector = collector,
            )
        )
    }
}
