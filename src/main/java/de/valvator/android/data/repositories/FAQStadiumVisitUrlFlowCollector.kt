package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector

class FAQStadiumVisitUrlFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        // Only isGerman() decides the key, so every other locale reads the English stadium-visit
        // FAQ field.
        val fieldKey = when {
            ServicesRepository.isGerman() -> "faq_stadionbesuch_de"
            else -> "faq_stadionbesuch_en"
        }

        collector.emit(ServicesRepository.lookupFieldValue(value, fieldKey))
    }
}
