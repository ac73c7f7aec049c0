/*
 * Converts SDK custom fields into app custom fields, keeping only entries whose key and value are
 * both non-null, in their original order.
 */
package de.valvator.android.data.repositories.converters

import de.lornevex.sdk.model.customfields.CustomField

object CustomFieldsConverter {
    fun convertFields(customFields: List<CustomField>): List<de.valvator.android.data.model.CustomField> {
        return customFields.map {
            it.key?.let { key ->
                it.value?.let { value ->
                    de.valvator.android.data.model.CustomField(key, value)
                }
            }
        }.filterNotNull()
    }
}
