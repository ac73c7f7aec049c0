/*
 * Each upstream resource produces a single downstream emission, the findFieldValue result for
 * "bvb_experience_de" when the language is not English, or for "bvb_experience_en" otherwise, with
 * the language checked per call.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class ExperienceUrlFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Resource<List<CustomField>>> {

    override suspend fun emit(value: Resource<List<CustomField>>) {
        collector.emit(
            ServicesRepository.findFieldValue(
                value,
                if (LanguageRepository.isNotEnglish()) "bvb_experience_de" else "bvb_experience_en",
            )
        )
    }
}
