package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key except ad_name and custom_type must be present, or kotlinx decoding fails; both fall
 * back to an empty string. custom_type names the renderer of a custom native ad. Keys are snake_case except webviewConfig, which stays camelCase.
 */
@Serializable
@Parcelize
data class AdResponse(
    @SerialName("ad_type") val adType: String,
    @SerialName("banner_id") val bannerId: String,
    @SerialName("ad_name") val adName: String = "",
    val body: Body,
    @SerialName("campaign_id") val campaignId: String,
    @SerialName("click_url") val clickUrl: String,
    @SerialName("contentunit_id") val contentUnitId: String,
    @SerialName("custom_type") val customType: String = "",
    val files: List<FileItem>,
    val height: Int,
    @SerialName("log_id") val logId: String,
    @SerialName("network_id") val networkId: Int,
    val options: Options,
    @SerialName("placement_type") val placementType: String,
    @SerialName("webviewConfig") val webViewConfig: WebviewConfig,
    val width: Int
) : Parcelable
