/*
 * Emits one string for every upstream resource, looked up by findFieldValue under
 * "faq_stadionbesuch_de" if the language is not English and under "faq_stadionbesuch_en"
 * otherwise. The language is evaluated on each emission.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class FAQStadiumVisitUrlFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Resource<List<CustomField>>> {

    override suspend fun emit(value: Resource<List<CustomField>>) {
        val fieldKey = when {
            LanguageRepository.isNotEnglish() -> "faq_stadionbesuch_de"
            else -> "faq_stadionbesuch_en"
        }

        collector.emit(ServicesRepository.findFieldValue(value, fieldKey))
    }
}
