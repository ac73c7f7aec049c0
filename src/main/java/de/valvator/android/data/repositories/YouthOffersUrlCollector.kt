package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class YouthOffersUrlCollector(
    private val downstream: FlowCollector<String>
): FlowCollector<Resource> {

    /**
     * Language is read again for each Resource, so a switch takes effect from the next emission
     * on.
     */
    override suspend fun emit(value: Resource) {
        val key =
            if (ServicesRepository.isGerman()) {
                "jugendangebote_de"
            } else {
                "jugendangebote_en"
            }

        downstream.emit(
            ServicesRepository.lookupFieldValue(value, key)
        )
    }

}
