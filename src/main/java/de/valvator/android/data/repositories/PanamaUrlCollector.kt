/*
 * Converts each upstream custom-field resource into one String emitted downstream, using
 * ServicesRepository.findFieldValue under a key chosen per value received.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class PanamaUrlCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    @Suppress("DuplicatedCode")
    override suspend fun emit(value: T) {
        val groups = value as Resource<List<CustomField>>
        // isNotEnglish() is read on every emission; true selects the _de key, false the _en key.
        val sbKey = if (LanguageRepository.isNotEnglish()) "panama_de" else "panama_en"
        collector.emit(
            ServicesRepository.findFieldValue(
                groups,
                sbKey
            )
        )
    }
}
