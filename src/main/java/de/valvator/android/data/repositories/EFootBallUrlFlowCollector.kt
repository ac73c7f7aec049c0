/*
 * For each upstream resource, emits one string: the findFieldValue result for "efootball_de" when
 * the language is not English, otherwise "efootball_en". The language is checked again on every
 * emission.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class EFootBallUrlFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Resource<List<CustomField>>> {

    override suspend fun emit(value: Resource<List<CustomField>>) {
        val fieldKey = when {
            LanguageRepository.isNotEnglish() -> "efootball_de"
            else -> "efootball_en"
        }

        collector.emit(ServicesRepository.findFieldValue(value, fieldKey))
    }
}
