/*
 * Holds GDPR consent values that outside code can read but only setConsent can write.
 */
package com.velrolia.sdk_core.internal.entities

import com.velrolia.sdk_core.internal.Validator
import com.velrolia.sdk_core.internal.extensions.booleanToFlag

class GDPRParameters {
    var gdprConsentVersion: String? = null
        private set
    var gdprConsentData: String? = null
        private set
    var gdprRulesEnabled: String? = null
        private set

    fun setConsent(gdprConsentData: String, isGdprRulesEnabled: Boolean?) {
        try {
            gdprConsentData.apply { Validator.validateConsentData(this) }
        } catch (e: AdException) {
            throw e
        } finally {
            this.gdprConsentData = gdprConsentData;
            // booleanToFlag stores true as "1", false as "0" and null as null.
            this.gdprRulesEnabled = isGdprRulesEnabled.booleanToFlag()
        }
    }
}
