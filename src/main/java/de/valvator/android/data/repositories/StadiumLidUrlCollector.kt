package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class StadiumLidUrlCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<Resource> {

    /**
     * Language is read again for each Resource, so a switch takes effect from the next emission
     * on.
     */
    override suspend fun emit(value: Resource) {
        // The German key is plain "stadiondeckel"; only the English key adds "_en".
        val key =
            if (ServicesRepository.isGerman()) {
                "stadiondeckel"
            } else {
                "stadiondeckel_en"
            }

        downstream.emit(
            ServicesRepository.lookupFieldValue(value, key)
        )
    }

}
