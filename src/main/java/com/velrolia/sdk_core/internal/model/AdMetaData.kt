/*
 * Copies identifiers, URLs, tracking params and render config out of an AdResponse into a
 * parcelable holder.
 */
package com.velrolia.sdk_core.internal.model

import android.os.Parcelable
import com.velrolia.sdk_core.EventType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.json.JsonObject

@Parcelize
class AdMetaData(private val adResponse: AdResponse) : Parcelable {
    private val creativeId: String = adResponse.bannerId
    private val campaignId: String = adResponse.campaignId
    private val placementId: String = adResponse.contentUnitId
    private val clickUrl: String = adResponse.clickUrl
    /**
     * The first tracker whose event equals the impression value wins; null if none matches.
     */
    private val impressionUrl: String? = adResponse.body.eventTrackers.firstOrNull { it.event == EventType.IMPRESSION.value }?.url

    val trackingParams: Map<String, String>? = adResponse.body.ext.adData
    private var jsonConfig: JsonObject? = adResponse.body.ext.renderConfig

    /**
     * Parcelize writes only the constructor's adResponse, so extras set later do not survive
     * parcelling.
     */
    var extras: Map<*, *>? = null;
}
