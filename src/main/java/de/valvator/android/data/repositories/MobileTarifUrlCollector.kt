/*
 * Maps every upstream custom-field resource to a single String emitted downstream, using
 * ServicesRepository.findFieldValue with a key selected per value received.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class MobileTarifUrlCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    @Suppress("DuplicatedCode")
    override suspend fun emit(value: T) {
        val groups = value as Resource<List<CustomField>>
        // The language is checked on each emission; isNotEnglish() true picks the _de key,
        // otherwise the _en key.
        val sbKey = if (LanguageRepository.isNotEnglish()) "mobilfunktarif_de" else "mobilfunktarif_en"
        collector.emit(
            ServicesRepository.findFieldValue(
                groups,
                sbKey
            )
        )
    }
}
