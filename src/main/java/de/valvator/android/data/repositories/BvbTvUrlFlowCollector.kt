/*
 * Maps each upstream resource to exactly one emitted string: the value
 * ServicesRepository.findFieldValue returns for a key chosen from the login state and the current
 * language.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class BvbTvUrlFlowCollector(
    private val collector: FlowCollector<String>,
    private val loggedIn: Boolean,
) : FlowCollector<Resource<List<CustomField>>> {

    override suspend fun emit(value: Resource<List<CustomField>>) {
        // Branches are tried in order and the language is read again on every emission; for
        // example, logged in with a non-English language gives "bvb_tv_de_login", and logged out
        // with English falls through to "bvbtv_en".
        val fieldKey = when {
            loggedIn && LanguageRepository.isNotEnglish() -> "bvb_tv_de_login"
            loggedIn -> "bvbtv_en_login"
            LanguageRepository.isNotEnglish() -> "bvb_tv_de"
            else -> "bvbtv_en"
        }

        collector.emit(ServicesRepository.findFieldValue(value, fieldKey))
    }
}
