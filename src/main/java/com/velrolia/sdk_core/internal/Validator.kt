/*
 * Checks consent data, keywords and profile entries against fixed patterns, and throws AdException
 * with the matching AdError and a cause naming the rejected input. Every value must be 1 to 255
 * letters, digits, underscores, tildes, dots or hyphens, so an empty string or one with a space
 * fails. Each check stops at the first failure.
 */
package com.velrolia.sdk_core.internal

import com.velrolia.sdk_core.AdError
import com.velrolia.sdk_core.internal.entities.AdException

internal object Validator {

    fun validateConsentData(consentData: String) {
        val regex = "^[A-Za-z0-9_~.-]{1,255}$".toRegex()
        if (!regex.matches(consentData))
            throw AdException(AdError.invalidConsentData(), Exception("GDPR Consent Data - $consentData, is not valid."))
    }

    fun validateKeywords(keywords: List<String>) {
        val regex = "^[A-Za-z0-9_~.-]{1,255}$".toRegex()

        keywords.forEach { keyword ->
            if (!regex.matches(keyword)) {
                throw AdException(AdError.invalidKeywords(), Exception("Keyword - $keyword, is not valid."))
            }
        }
    }

    fun validateProfile(profile: Map<String, String>) {
        // A key must start with a letter or underscore and be at most 60 characters long, so _age
        // passes and 1age fails.
        val keyRegex = "^[A-Za-z_][A-Za-z0-9_-]{0,59}$".toRegex()
        val valueRegex = "^[A-Za-z0-9_~.-]{1,255}$".toRegex()

        profile.forEach { (key, value) ->
            if (!keyRegex.matches(key)) {
                throw AdException(AdError.invalidProfile(), Exception("Key - $key, is not valid."))
            }
            if (!valueRegex.matches(value)) {
                throw AdException(AdError.invalidProfile(), Exception("Value - $value, is not valid."))
            }
        }
    }
}
