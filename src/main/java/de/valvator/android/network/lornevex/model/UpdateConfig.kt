/*
 * Holds update settings read by Gson: day intervals, German and English messages for recommended
 * and mandatory updates, and minimum and recommended version codes.
 */
package de.valvator.android.network.lornevex.model

import com.google.gson.annotations.SerializedName

/**
 * The two version code fields read JSON keys ending in Android, so their Kotlin names differ from
 * the keys.
 */
data class UpdateConfig(
    @SerializedName("daysBetweenRecommendedUpdate")
    val daysBetweenRecommendedUpdate: Long,
    @SerializedName("daysBetweenNativeUpdate")
    val daysBetweenNativeUpdate: Long,
    @SerializedName("messageForRecommendedUpdateDe")
    val messageForRecommendedUpdateDe: String,
    @SerializedName("messageForRecommendedUpdateEn")
    val messageForRecommendedUpdateEn: String,
    @SerializedName("messageForMandatoryUpdateDe")
    val messageForMandatoryUpdateDe: String,
    @SerializedName("messageForMandatoryUpdateEn")
    val messageForMandatoryUpdateEn: String,
    @SerializedName("minimumVersionCodeAndroid")
    val minimumVersionCode: Int,
    @SerializedName("recommendedVersionCodeAndroid")
    val recommendedVersionCode: Int,
)
