/*
 * Copies the network update settings one to one into the app's UpdateConfig, with no defaults or
 * checks. The network's mandatory-update messages, in German and English, fill the forced-update
 * fields.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.update.UpdateConfig
import de.valvator.android.network.lornevex.model.UpdateConfig as NetworkUpdateConfig

object UpdateConfigConverter {
    /**
     * A pure field copy, so whatever the network sends passes through unchanged.
     */
    fun toUpdateConfig(item: NetworkUpdateConfig) = UpdateConfig(
        daysBetweenRecommendedUpdate = item.daysBetweenRecommendedUpdate,
        daysBetweenNativeUpdate = item.daysBetweenNativeUpdate,
        messageForForcedUpdateDe = item.messageForMandatoryUpdateDe,
        messageForForcedUpdateEn = item.messageForMandatoryUpdateEn,
        messageForRecommendedUpdateDe = item.messageForRecommendedUpdateDe,
        messageForRecommendedUpdateEn = item.messageForRecommendedUpdateEn,
        minimumVersionCode = item.minimumVersionCode,
        recommendedVersionCode = item.recommendedVersionCode,
    )
}
