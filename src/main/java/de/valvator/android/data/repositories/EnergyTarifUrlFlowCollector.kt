/*
 * Forwards one string per upstream resource, taken from findFieldValue with "stromtarif_de" for
 * non-English languages and "stromtarif_en" otherwise. The key is recomputed on each emit, so a
 * language change affects later values.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class EnergyTarifUrlFlowCollector(
    private val collector: FlowCollector<String>,
) : FlowCollector<Resource<List<CustomField>>> {

    override suspend fun emit(value: Resource<List<CustomField>>) {
        val fieldKey = when {
            LanguageRepository.isNotEnglish() -> "stromtarif_de"
            else -> "stromtarif_en"
        }

        collector.emit(ServicesRepository.findFieldValue(value, fieldKey))
    }
}
