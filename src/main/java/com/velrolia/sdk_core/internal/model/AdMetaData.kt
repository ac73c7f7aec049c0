package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.json.JsonObject

@Parcelize
class AdMetaData(private val adResponse: AdResponse) : Parcelable {
    /**
     * On unparcelling these fields are computed again from adResponse, the only constructor
     * property.
     */
    private val statusCode: Int = adResponse.statusCode
    private val creativeId: String = adResponse.creativeId
    private val campaignId: String = adResponse.campaignId
    private val placementId: String = adResponse.placementId
    private val clickUrl: String = adResponse.clickUrl
    private val impressionUrl: String = adResponse.impressionUrl

    val trackingParams: Map<*, *> = adResponse.data.meta.trackingParams
    private var jsonConfig: JsonObject = adResponse.data.meta.jsonConfig

    var extras: Map<*, *>? = null;
}
