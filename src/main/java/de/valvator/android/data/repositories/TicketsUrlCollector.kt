/*
 * Maps each custom-field resource to a ticket field value whose key depends on two things: the
 * login flag, fixed at construction, and the language, read on every emission.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

internal class TicketsUrlCollector(
    private val downstream: FlowCollector<String>,
    private val loggedIn: Boolean
): FlowCollector<Resource<List<CustomField>>> {

    override suspend fun emit(value: Resource<List<CustomField>>) {
        // Four keys are possible; for example, loggedIn true in English gives tickets_en_login,
        // and loggedIn false in non-English gives tickets_de.
        val key =
            if (loggedIn) {
                if (LanguageRepository.isNotEnglish()) "tickets_de_login"
                else "tickets_en_login"
            } else {
                if (LanguageRepository.isNotEnglish()) "tickets_de"
                else "tickets_en"
            }

        // Exactly one value is forwarded per upstream item, and loggedIn cannot change, so a
        // different login state needs a new collector.
        downstream.emit(
            ServicesRepository.findFieldValue(value, key)
        )
    }

}
