package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import kotlinx.coroutines.flow.FlowCollector

internal class TicketsUrlCollector(
    private val downstream: FlowCollector<String>,
    private val loggedIn: Boolean
): FlowCollector<Resource> {

    override suspend fun emit(value: Resource) {
        // Login state picks the "_login" variant and language picks de or en, giving four keys.
        // For example, a logged-in English user gets "tickets_en_login".
        val key =
            if (loggedIn) {
                if (ServicesRepository.isGerman()) "tickets_de_login"
                else "tickets_en_login"
            } else {
                if (ServicesRepository.isGerman()) "tickets_de"
                else "tickets_en"
            }

        downstream.emit(
            ServicesRepository.lookupFieldValue(value, key)
        )
    }

}
