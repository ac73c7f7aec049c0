package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector

class FanShopUrlFlowCollector(
    private val collector: FlowCollector<String>,
    private val loggedIn: Boolean,
) : FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        // The loggedIn && isGerman() branch must stay above the plain loggedIn branch, or German
        // logged-in users get the English login key.
        val fieldKey = when {
            loggedIn && ServicesRepository.isGerman() -> "fan_artikel_de_login"
            loggedIn -> "fanshop_en_login"
            ServicesRepository.isGerman() -> "fan_artikel_de"
            else -> "fanshop_en"
        }

        collector.emit(ServicesRepository.lookupFieldValue(value, fieldKey))
    }
}
