/*
 * Maps every upstream custom-field resource to exactly one String, the value
 * ServicesRepository.findFieldValue returns for a single constant key.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class NetRadioUrlCollector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {
    @Suppress("DuplicatedCode")
    override suspend fun emit(value: T) {
        val groups = value as Resource<List<CustomField>>
        // Unlike the other collectors here, this key is fixed and never depends on the current
        // language.
        val sbKey = "netradio_link"
        collector.emit(
            ServicesRepository.findFieldValue(
                groups,
                sbKey
            )
        )
    }
}
