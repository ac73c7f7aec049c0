package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector

class EFootBallUrlFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        // Language is read on every emission, so a switch applies to the next Resource.
        val fieldKey = when {
            ServicesRepository.isGerman() -> "efootball_de"
            else -> "efootball_en"
        }

        collector.emit(ServicesRepository.lookupFieldValue(value, fieldKey))
    }
}
