package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class StadiumPlanUrlCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<Resource> {

    /**
     * Language is read again for each Resource; both keys carry a suffix, "_de" or "_en".
     */
    override suspend fun emit(value: Resource) {
        val key =
            if (ServicesRepository.isGerman()) {
                "stadionplan_de"
            } else {
                "stadionplan_en"
            }

        downstream.emit(
            ServicesRepository.lookupFieldValue(value, key)
        )
    }

}
