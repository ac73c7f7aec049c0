/*
 * Builds the GET URLs the SDK sends: ad requests go to adServerUrl with the network id and banner
 * as path segments, while tagging and tracking requests go to trackingServerUrl. Each builder
 * starts from the configured base URL and adds path segments, then query parameters in a fixed
 * order, through Android's Uri.Builder, which encodes keys and values. The private helpers add to
 * the same builder they are given and return it. Tagging and tracking URLs then get a text pass
 * that turns key=null into a bare key.
 */
package com.velrolia.sdk_core.internal

import android.net.Uri
import com.velrolia.sdk_core.TagRequest
import com.velrolia.sdk_core.internal.constants.AdRequestConstants
import com.velrolia.sdk_core.internal.constants.Constants
import com.velrolia.sdk_core.internal.entities.GDPRParameters
import com.velrolia.sdk_core.internal.entities.IdentityServiceParameters
import com.velrolia.sdk_core.internal.entities.TrackRequest
import com.velrolia.sdk_core.internal.extensions.appendIfNotNull
import com.velrolia.sdk_core.internal.extensions.booleanToFlag

internal object UrlBuilder {

    /**
     * Adds one kw parameter per keyword, in list order, so several keywords travel as repeated
     * keys. An empty list leaves the builder unchanged.
     */
    private fun addKeywords(
        uriBuilder: Uri.Builder,
        keywords: List<String>,
    ): Uri.Builder {
        if (keywords.isNotEmpty()) {
            for (keyword in keywords) {
                uriBuilder.appendQueryParameter(AdRequestConstants.KEY.KEYWORD.value, keyword)
            }
        }
        return uriBuilder
    }

    /**
     * Writes each entry as prf[key]=value in the map's iteration order. Keys are wrapped here but
     * not checked.
     */
    private fun addProfiles(
        uriBuilder: Uri.Builder,
        profiles: Map<String, String>,
    ): Uri.Builder {
        if (profiles.isNotEmpty()) {
            for ((key, value) in profiles) {
                uriBuilder.appendQueryParameter(AdRequestConstants.toProfileKey(key), value)
            }
        }
        return uriBuilder
    }

    /**
     * For key car, subKey brand and value bmw, this adds tag[car.brand]=bmw after
     * network=<networkId>. Requests with the same key and subKey are each kept as a separate
     * parameter.
     */
    fun buildTaggingUrl(
        networkId: String,
        tagRequests: List<TagRequest>,
    ): String {
        val uriBuilder = Uri.parse(Constants.trackingServerUrl).buildUpon()
            .appendPath(AdRequestConstants.GENERAL.TAGGING.value)
            .appendQueryParameter(AdRequestConstants.GENERAL.NETWORK.value, networkId)
        for (tag in tagRequests) {
            val key = tag.key
            val subkey = tag.subKey
            val value = tag.value
            uriBuilder.appendQueryParameter(
                AdRequestConstants.toTagKey("${key}.$subkey"),
                value
            )
        }
        // Missing values are written as "null"; strip them so only the key remains
        return uriBuilder.build().toString().replace(Regex("=null(?=&|\$)"), "")
    }

    /**
     * tid, sid and type=image are always sent. Each purchase field follows only when it is
     * non-null, in this order: order id, item number, description, quantity, price, total.
     */
    fun buildTrackingUrl(
        trackRequest: TrackRequest,
    ): String {
        val uriBuilder = Uri.parse(Constants.trackingServerUrl).buildUpon()
            .appendPath(AdRequestConstants.TRACKING.TRACK.value)
            .appendQueryParameter(
                AdRequestConstants.TRACKING.LANDING_PAGE_ID.value,
                trackRequest.landingPageId.toString()
            )
            .appendQueryParameter(
                AdRequestConstants.TRACKING.TRACKING_SPOT_ID.value,
                trackRequest.trackingSpotId.toString()
            ).appendQueryParameter(
                AdRequestConstants.TRACKING.TYPE.value,
                AdRequestConstants.GENERAL.IMAGE.value
            )

        if (trackRequest.orderId != null)
            uriBuilder.appendQueryParameter(
                AdRequestConstants.TRACKING.ORDER_ID.value,
                trackRequest.orderId
            )
        if (trackRequest.itemNumber != null)
            uriBuilder.appendQueryParameter(
                AdRequestConstants.TRACKING.ITEM_NUMBER.value,
                trackRequest.itemNumber
            )
        if (trackRequest.description != null)
            uriBuilder.appendQueryParameter(
                AdRequestConstants.TRACKING.DESCRIPTION.value,
                trackRequest.description
            )
        if (trackRequest.quantity != null)
            uriBuilder.appendQueryParameter(
                AdRequestConstants.TRACKING.QUANTITY.value,
                trackRequest.quantity.toString()
            )
        if (trackRequest.price != null)
            uriBuilder.appendQueryParameter(
                AdRequestConstants.TRACKING.PRICE.value,
                trackRequest.price.toString()
            )
        if (trackRequest.total != null)
            uriBuilder.appendQueryParameter(
                AdRequestConstants.TRACKING.TOTAL.value,
                trackRequest.total.toString()
            )
        // The lookahead only matches a whole value, so tid=null becomes tid, but a value such as
        // nullable is kept.
        return uriBuilder.build().toString().replace(Regex("=null(?=&|\$)"), "")
    }

    /**
     * Parameters follow this order: content unit, fixed content type, ad types, renderers, window,
     * profiles, keywords, GDPR, identity. Unlike the tagging and tracking URLs, this one gets no
     * =null stripping.
     */
    fun buildAdRequestUrl(
        networkId: String,
        contentId: String,
        adTypes: List<String>,
        wi: UInt?,
        profiles: Map<String, String>,
        rendererNames: List<String>,
        keywords: List<String>,
        gdprParameters: GDPRParameters?,
        gdprPd: Boolean?,
        identityServiceParameters: IdentityServiceParameters?,
    ): String {
        val adTypesString = adTypes.joinToString(",")
        // nativeimg is never sent as a renderer. A list of nativeimg and customnative becomes
        // customnative, and a list holding only nativeimg becomes an empty string.
        val adRenderers = rendererNames.filter {
            it != "nativeimg"
        }.joinToString(",")

        val uriBuilder = Uri.parse(Constants.adServerUrl).buildUpon()
            .appendPath(networkId)
            .appendPath(AdRequestConstants.KEY.BANNER.value)
            .appendQueryParameter(AdRequestConstants.KEY.CONTENT_UNIT.value, contentId)
            .appendQueryParameter(
                AdRequestConstants.KEY.CONTENT_TYPE.value,
                AdRequestConstants.GENERAL.CONTENT_TYPE.value
            )
            .appendQueryParameter(AdRequestConstants.KEY.AD_TYPES.value, adTypesString)
        // When the renderer string is empty, the parameter is left out instead of being sent with
        // no value.
        if (adRenderers.isNotEmpty())
            uriBuilder.appendQueryParameter(AdRequestConstants.KEY.AD_RENDERER.value, adRenderers)
        uriBuilder.appendIfNotNull(AdRequestConstants.KEY.WINDOW.value, wi)
        // Both helpers return the builder they receive, so profiledBuilder, keywordBuilder and
        // uriBuilder are all one object.
        val profiledBuilder = addProfiles(uriBuilder, profiles)
        val keywordBuilder = addKeywords(profiledBuilder, keywords)
        // When gdprParameters is null, the safe calls make this value and the next two null.
        keywordBuilder.appendIfNotNull(
            AdRequestConstants.KEY.OPT_OUT_OPTION.value,
            gdprParameters?.gdprConsentVersion
        )
        keywordBuilder.appendIfNotNull(
            AdRequestConstants.KEY.GDPR_CONSENT.value,
            gdprParameters?.gdprConsentData
        )
        keywordBuilder.appendIfNotNull(
            AdRequestConstants.KEY.GDPR_OPTION.value,
            gdprParameters?.gdprRulesEnabled
        )
        keywordBuilder.appendIfNotNull(
            AdRequestConstants.KEY.GDPR_PD_OPTION.value,
            gdprPd.booleanToFlag()
        )
        // When identityServiceParameters is null, both identity values are null.
        keywordBuilder.appendIfNotNull(
            AdRequestConstants.KEY.EXTERNAL_UID.value,
            identityServiceParameters?.clientId
        )
        keywordBuilder.appendIfNotNull(
            AdRequestConstants.KEY.UID_STABLE.value,
            identityServiceParameters?.clientSecret
        )
        return keywordBuilder.build().toString()
    }
}
