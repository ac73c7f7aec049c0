/*
 * Turns each custom-field resource coming from upstream into one ticket-offer string. It picks a
 * language-specific field key and sends the result of ServicesRepository.findFieldValue straight
 * downstream.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

internal class SkyTicketUrlCollector(
    private val downstream: FlowCollector<String>
): FlowCollector<Resource<List<CustomField>>> {

    override suspend fun emit(value: Resource<List<CustomField>>) {
        // The language is checked again on every emit, so a language switch takes effect from the
        // next upstream value; English selects sky_ticket_offer_en.
        val key =
            if (LanguageRepository.isNotEnglish()) {
                "sky_ticket_offer"
            } else {
                "sky_ticket_offer_en"
            }

        downstream.emit(
            ServicesRepository.findFieldValue(value, key)
        )
    }

}
