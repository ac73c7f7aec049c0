/*
 * Turns each upstream resource of custom fields into one emitted String, looked up by
 * ServicesRepository.findFieldValue under a key chosen anew for every value received.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class MagazineUrlCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    @Suppress("DuplicatedCode")
    override suspend fun emit(value: T) {
        val groups = value as Resource<List<CustomField>>
        // The _de key is used whenever isNotEnglish() is true, checked per emission, so a language
        // switch applies to the next upstream value.
        val sbKey = if (LanguageRepository.isNotEnglish()) "mitgliedermagazin_de" else "mitgliedermagazin_en"
        collector.emit(
            ServicesRepository.findFieldValue(
                groups,
                sbKey
            )
        )
    }
}
