package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector

class KidsClubUrlFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        // Language is checked on each emission. Non-German languages fall back to the English key.
        val fieldKey = when {
            ServicesRepository.isGerman() -> "kidsclub_de"
            else -> "kidsclub_en"
        }

        collector.emit(ServicesRepository.lookupFieldValue(value, fieldKey))
    }
}
