/*
 * Holds the ad returned inside an AdBanner; callers can read only the click URL and portrait size,
 * and the size arrives as strings that need parsing before use as numbers.
 */
package de.valvator.android.network.smartad.model

import com.google.gson.annotations.SerializedName

/**
 * Gson builds the nested adLoaded and viewCount lists and extraParameters from the same response;
 * private fields still count in the generated equals, hashCode and toString.
 */
data class Ad(
    @SerializedName("adLoaded")
    private val adLoaded: List<AdLoaded>,
    @SerializedName("androidAdapterClassName")
    private val androidAdapterClassName: String,
    @SerializedName("clickUrl")
    val clickUrl: String,
    @SerializedName("closePosition")
    private val closePosition: String,
    @SerializedName("countClickUrl")
    private val countClickUrl: String,
    @SerializedName("deepLinkUrl")
    private val deepLinkUrl: String,
    @SerializedName("extraParameters")
    private val extraParameters: ExtraParameters,
    @SerializedName("formatType")
    private val formatType: Int,
    @SerializedName("html")
    private val html: String,
    @SerializedName("iOSAdapterClassName")
    private val iOSAdapterClassName: String,
    @SerializedName("impUrls")
    private val impUrls: String,
    @SerializedName("portraitHeight")
    val portraitHeight: String,
    @SerializedName("portraitWidth")
    val portraitWidth: String,
    @SerializedName("redirectToThirdParty")
    private val redirectToThirdParty: String,
    @SerializedName("scriptUrl")
    private val scriptUrl: String,
    @SerializedName("trackingScript")
    private val trackingScript: String,
    @SerializedName("viewCount")
    private val viewCount: List<ViewCount>
)
