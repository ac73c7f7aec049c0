/*
 * Maps the shared custom-fields stream into contact, feedback and FAQ URL strings. Each public
 * flow turns every emitted Resource into one field's value, picking the key from the current
 * language each time and reading it through findFieldValue.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.common.Resource
import de.valvator.android.data.common.ResourceStatus
import de.valvator.android.data.model.CustomField
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object MoreMenuRepository {

  /**
   * Read on each use, so a later language change switches the keys these flows look up.
   */
  private val isGerman: Boolean get() = LanguageRepository.isNotEnglish()

  private fun getCustomFieldsFlow(): Flow<Resource<List<CustomField>>> {
    return CustomFieldsRepository.getCustomFields()
  }

  // Empty string when the field is missing or loading failed.
  private fun findFieldValue(
    resource: Resource<List<CustomField>>,
    key: String,
  ): String {
    return when (resource.status) {
      // While loading, collectors receive the literal string "loading", not an empty string.
      ResourceStatus.LOADING -> "loading"
      // If several fields share the key, the first one in the list wins.
      ResourceStatus.SUCCESS ->
        resource.data
          ?.firstOrNull { field -> field.key == key }
          ?.value ?: ""
      ResourceStatus.ERROR -> ""
    }
  }

  fun getContactUrl(): Flow<String> =
    getCustomFieldsFlow().map { resource ->
      val key = if (isGerman) "kontakt_de" else "kontakt_en"
      findFieldValue(resource, key)
    }

  fun getFeedbackUrl(): Flow<String> =
    getCustomFieldsFlow().map { resource ->
      val key = if (isGerman) "feedback_de" else "feedback_en"
      findFieldValue(resource, key)
    }

  fun getFaqUrl(): Flow<String> =
    getCustomFieldsFlow().map { resource ->
      val key = if (isGerman) "fragen_und_antworten_de" else "faq_en"
      findFieldValue(resource, key)
    }
}
