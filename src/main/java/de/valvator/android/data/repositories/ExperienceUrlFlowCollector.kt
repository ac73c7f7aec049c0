package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector

class ExperienceUrlFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        // The key is chosen per emission. Every language other than German uses the English field.
        collector.emit(
            ServicesRepository.lookupFieldValue(
                value,
                if (ServicesRepository.isGerman()) "bvb_experience_de" else "bvb_experience_en",
            )
        )
    }
}
