/*
 * Holds update settings: day intervals, forced and recommended messages in German and English, and
 * nullable version codes; every field has a default, so an empty config is valid.
 */
package de.valvator.android.data.model.update

data class UpdateConfig (
    val daysBetweenRecommendedUpdate: Long = 5,
    val daysBetweenNativeUpdate: Long = 10,
    val messageForForcedUpdateDe: String = "",
    val messageForForcedUpdateEn: String = "",
    val messageForRecommendedUpdateDe: String = "",
    val messageForRecommendedUpdateEn: String = "",
    val minimumVersionCode: Int? = null,
    val recommendedVersionCode: Int? = null
)
