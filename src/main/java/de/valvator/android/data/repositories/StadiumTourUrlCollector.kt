/*
 * Maps each custom-field resource to the stadium-tour field value for the current language. It
 * forwards exactly one nullable string downstream per upstream value.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

internal class StadiumTourUrlCollector(
    private val downstream: FlowCollector<String?>
) : FlowCollector<Resource<List<CustomField>>> {

    override suspend fun emit(value: Resource<List<CustomField>>) {
        // The language is read on each emission: non-English selects stadiontour_de and English
        // selects stadiontour_en, so a switch applies from the next upstream value.
        val key =
            if (LanguageRepository.isNotEnglish()) {
                "stadiontour_de"
            } else {
                "stadiontour_en"
            }

        downstream.emit(
            ServicesRepository.findFieldValue(value, key)
        )
    }

}
