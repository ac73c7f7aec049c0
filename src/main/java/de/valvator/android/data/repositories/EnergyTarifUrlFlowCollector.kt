package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector

class EnergyTarifUrlFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        // isGerman() is checked again for each Resource. Any non-German language falls back to the
        // English key.
        val fieldKey = when {
            ServicesRepository.isGerman() -> "stromtarif_de"
            else -> "stromtarif_en"
        }

        collector.emit(ServicesRepository.lookupFieldValue(value, fieldKey))
    }
}
