/*
 * Chooses one of four field keys from the fixed login flag and the current language, then emits
 * the value that ServicesRepository.findFieldValue returns for it, once per upstream resource.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.FlowCollector

class FanShopUrlFlowCollector(
    private val collector: FlowCollector<String>,
    private val loggedIn: Boolean,
) : FlowCollector<Resource<List<CustomField>>> {

    override suspend fun emit(value: Resource<List<CustomField>>) {
        // Login is tested first, so a logged-in non-English user gets "fan_artikel_de_login",
        // while a logged-out English user reaches the else branch, "fanshop_en".
        val fieldKey = when {
            loggedIn && LanguageRepository.isNotEnglish() -> "fan_artikel_de_login"
            loggedIn -> "fanshop_en_login"
            LanguageRepository.isNotEnglish() -> "fan_artikel_de"
            else -> "fanshop_en"
        }

        collector.emit(ServicesRepository.findFieldValue(value, fieldKey))
    }
}
