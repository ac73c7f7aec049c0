/*
 * Converts each upstream custom-field resource into exactly one String emitted downstream, using
 * ServicesRepository.findFieldValue under a key chosen per value received.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class ReportageForTheBlindUrlCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    @Suppress("DuplicatedCode")
    override suspend fun emit(value: T) {
        val groups = value as Resource<List<CustomField>>
        // isNotEnglish() is read on every emission, so a language change picks the _de or _en key
        // from the next upstream value on.
        val sbKey = if (LanguageRepository.isNotEnglish()) "blindenreportage_de" else "blindenreportage_en"
        collector.emit(
            ServicesRepository.findFieldValue(
                groups,
                sbKey
            )
        )
    }
}
