/*
 * Models a Twitter user object as Gson reads it from JSON, with each property bound to its
 * snake_case key through @SerializedName. Gson sets the fields by reflection, so the private vars
 * are filled even though no code outside the class can read them. A key missing from the input
 * leaves its field at the JVM default of null, 0 or false. The nested "entities" object goes to
 * UserEntities, which takes its url data from the stream payload package.
 */
package de.lornevex.sdk.model.payloads.twitter

import com.google.gson.annotations.SerializedName

/**
 * Only name and screenName are public vals, so callers can read just those two; every other
 * property is a private var. Because this is a data class, equals, hashCode and toString still
 * cover all properties, private ones included. lang, timeZone and utcOffset are typed Any, so each
 * holds whatever Gson parses there, for example a Double for a JSON number, a String, or null.
 */
data class User(
    @SerializedName("contributors_enabled")
    private var contributorsEnabled: Boolean,
    @SerializedName("created_at")
    private var createdAt: String,
    @SerializedName("default_profile")
    private var defaultProfile: Boolean,
    @SerializedName("default_profile_image")
    private var defaultProfileImage: Boolean,
    @SerializedName("description")
    private var description: String,
    @SerializedName("entities")
    private var userEntities: UserEntities,
    @SerializedName("favourites_count")
    private var favouritesCount: Int,
    @SerializedName("follow_request_sent")
    private var followRequestSent: Boolean,
    @SerializedName("followers_count")
    private var followersCount: Int,
    @SerializedName("following")
    private var following: Boolean,
    @SerializedName("friends_count")
    private var friendsCount: Int,
    @SerializedName("geo_enabled")
    private var geoEnabled: Boolean,
    @SerializedName("has_extended_profile")
    private var hasExtendedProfile: Boolean,
    @SerializedName("id")
    private var id: Long,
    @SerializedName("id_str")
    private var idStr: String,
    @SerializedName("is_translation_enabled")
    private var isTranslationEnabled: Boolean,
    @SerializedName("is_translator")
    private var isTranslator: Boolean,
    @SerializedName("lang")
    private var lang: Any,
    @SerializedName("listed_count")
    private var listedCount: Int,
    @SerializedName("location")
    private var location: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("notifications")
    private var notifications: Boolean,
    @SerializedName("profile_background_color")
    private var profileBackgroundColor: String,
    @SerializedName("profile_background_image_url")
    private var profileBackgroundImageUrl: String,
    @SerializedName("profile_background_image_url_https")
    private var profileBackgroundImageUrlHttps: String,
    @SerializedName("profile_background_tile")
    private var profileBackgroundTile: Boolean,
    @SerializedName("profile_banner_url")
    private var profileBannerUrl: String,
    @SerializedName("profile_image_url")
    private var profileImageUrl: String,
    @SerializedName("profile_image_url_https")
    private var profileImageUrlHttps: String,
    @SerializedName("profile_link_color")
    private var profileLinkColor: String,
    @SerializedName("profile_sidebar_border_color")
    private var profileSidebarBorderColor: String,
    @SerializedName("profile_sidebar_fill_color")
    private var profileSidebarFillColor: String,
    @SerializedName("profile_text_color")
    private var profileTextColor: String,
    @SerializedName("profile_use_background_image")
    private var profileUseBackgroundImage: Boolean,
    @SerializedName("protected")
    private var isProtected: Boolean,
    @SerializedName("screen_name")
    val screenName: String,
    @SerializedName("statuses_count")
    private var statusesCount: Int,
    @SerializedName("time_zone")
    private var timeZone: Any,
    @SerializedName("translator_type")
    private var translatorType: String,
    @SerializedName("url")
    private var url: String,
    @SerializedName("utc_offset")
    private var utcOffset: Any,
    @SerializedName("verified")
    private var verified: Boolean
)
