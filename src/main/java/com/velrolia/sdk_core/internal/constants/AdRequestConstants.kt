/*
 * Holds the literal path segments and query parameter names that UrlBuilder writes into ad,
 * tagging and tracking URLs; each entry's value is the exact text that gets sent.
 */
package com.velrolia.sdk_core.internal.constants

internal object AdRequestConstants {

    enum class GENERAL(val value: String) {
        SCHEME_HTTPS("https"),
        CONTENT_TYPE("X"),
        TAGGING("tagging"),
        NETWORK("network"),
        IMAGE("image"),
        ONE("1"),
        ZERO("0"),
    }

    enum class KEY(val value: String) {
        BANNER("banner"),
        CONTENT_UNIT("sid"),
        CONTENT_TYPE("wpt"),
        /**
         * These two names already use the prf[...] form that toProfileKey produces, so a user
         * profile key of _sdk_adtype gives the same parameter name as the ad types.
         */
        AD_TYPES("prf[_sdk_adtype]"),
        AD_RENDERER("prf[_sdk_customnative_adrenderer]"),
        KEYWORD("kw"),
        WINDOW("wi"),
        OPT_OUT_OPTION("optout"),
        GDPR_CONSENT("gdpr_consent"),
        GDPR_OPTION("gdpr"),
        GDPR_PD_OPTION("gdpr_pd"),
        EXTERNAL_UID("external_uid"),
        UID_STABLE("uid_stable"),
    }

    fun toProfileKey(key: String) = "prf[$key]"

    fun toTagKey(key: String) = "tag[$key]"

    enum class TRACKING(val value: String) {
        TRACK("track"),
        LANDING_PAGE_ID("tid"),
        TRACKING_SPOT_ID("sid"),
        TYPE("type"),
        ORDER_ID("orderid"),
        ITEM_NUMBER("itemno"),
        DESCRIPTION("descr"),
        QUANTITY("quantity"),
        PRICE("price"),
        TOTAL("total"),
    }
}
