/*
 * Serves profile texts and URLs as string flows, each looked up in the custom fields by a key that
 * depends on the app language. Every getter maps the custom-fields flow through findFieldValue. A
 * loading or failed load, or a missing key, gives an empty string. The language is checked again
 * for each emitted resource, not once when the flow is built.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object ProfileRepository {

    /**
     * Read on each use, so every getter follows the current app language.
     */
    private val isGerman: Boolean get() = LanguageRepository.isNotEnglish()

    // Value of the custom field with the given key, or "" if not loaded or not present
    private fun findFieldValue(resource: Resource<List<CustomField>>, key: String): String {
        return when (resource.status) {
            // If several fields share the key, the first one in list order wins. A null data list
            // also yields "".
            ResourceStatus.SUCCESS -> resource.data?.firstOrNull { it.key == key }?.value ?: ""
            // A loading state gives "", so collectors get an empty string until data arrives.
            ResourceStatus.ERROR, ResourceStatus.LOADING -> ""
        }
    }

    /**
     * Each getter calls this every time it is invoked, so each returned flow starts its own
     * getCustomFields call.
     */
    private fun loadCustomFields(): Flow<Resource<List<CustomField>>> = CustomFieldsRepository.getCustomFields()

    fun getIntroText(): Flow<String> = loadCustomFields().map {
        val key = if (isGerman) "profil_intro_text_de" else "profil_intro_text_en"
        findFieldValue(it, key)
    }

    fun getNewsletterUrl(): Flow<String> = loadCustomFields().map {
        val key = if (isGerman) "profil_manage_newsletter_de" else "profil_manage_newsletter_en"
        findFieldValue(it, key)
    }

    fun getNoNewsletterUrl(): Flow<String> = loadCustomFields().map {
        val key = if (isGerman) "profil_newsletter_de" else "profil_newsletter_en"
        findFieldValue(it, key)
    }

    fun getRegisterUrl(): Flow<String> = loadCustomFields().map {
        val key = if (isGerman) "profil_register_de" else "profil_register_en"
        findFieldValue(it, key)
    }

    fun getSeasonTicketUrl(): Flow<String> = loadCustomFields().map {
        val key = if (isGerman) "profil_season_ticket_de" else "profil_season_ticket_en"
        findFieldValue(it, key)
    }

    fun getSettingUrl(): Flow<String> = loadCustomFields().map {
        // This key has no language suffix, so German and English get the same value.
        val key = "profil_settings"
        findFieldValue(it, key)
    }

    fun getSignUpUrl(): Flow<String> = loadCustomFields().map {
        val key = if (isGerman) "mitgliedschaft_de" else "mitgliedschaft_en"
        findFieldValue(it, key)
    }

    fun getTicketsUrl(): Flow<String> = loadCustomFields().map {
        val key = if (isGerman) "profil_ticket_infos_de" else "profil_ticket_infos_en"
        findFieldValue(it, key)
    }

}
