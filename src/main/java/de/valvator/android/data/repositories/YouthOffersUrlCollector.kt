/*
 * Maps each custom-field resource to the youth-offers field value for the current language. It
 * forwards exactly one string downstream per upstream value.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

internal class YouthOffersUrlCollector(
    private val downstream: FlowCollector<String>
): FlowCollector<Resource<List<CustomField>>> {

    override suspend fun emit(value: Resource<List<CustomField>>) {
        // The language is checked on each emission: non-English picks jugendangebote_de and
        // English picks jugendangebote_en, so a switch applies from the next upstream value.
        val key =
            if (LanguageRepository.isNotEnglish()) {
                "jugendangebote_de"
            } else {
                "jugendangebote_en"
            }

        downstream.emit(
            ServicesRepository.findFieldValue(value, key)
        )
    }

}
