/*
 * Turns each incoming custom-field resource into one emitted string: the findFieldValue result for
 * "kidsclub_de" when the language is not English, otherwise "kidsclub_en", checked anew for every
 * resource.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class KidsClubUrlFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Resource<List<CustomField>>> {

    override suspend fun emit(value: Resource<List<CustomField>>) {
        val fieldKey = when {
            LanguageRepository.isNotEnglish() -> "kidsclub_de"
            else -> "kidsclub_en"
        }

        collector.emit(ServicesRepository.findFieldValue(value, fieldKey))
    }
}
