package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector

class BvbTvUrlFlowCollector(
    private val collector: FlowCollector<String>,
    private val loggedIn: Boolean,
) : FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        val fieldKey = when {
            // The combined loggedIn && German check must come before the plain loggedIn branch, or
            // German users would get the English login key.
            loggedIn && ServicesRepository.isGerman() -> "bvb_tv_de_login"
            loggedIn -> "bvbtv_en_login"
            ServicesRepository.isGerman() -> "bvb_tv_de"
            else -> "bvbtv_en"
        }

        collector.emit(ServicesRepository.lookupFieldValue(value, fieldKey))
    }
}
