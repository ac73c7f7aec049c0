/*
 * Describes the user profile JSON that Gson reads, mapping each snake_case key onto a camelCase
 * property through SerializedName; only customAttributes, email, name and userId can be read from
 * outside, while the rest stay private but still feed the generated equals, hashCode and toString.
 */
package de.valvator.android.network.salesforce.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields reflectively without running this constructor, so a key absent from the
 * JSON leaves its property null despite the non-null type; the utcOffset key alone is camelCase
 * and must match exactly.
 */
data class UserInfo(
  @SerializedName("active")
  private val active: Boolean,
  @SerializedName("address")
  private val address: Address,
  @SerializedName("custom_attributes")
  val customAttributes: CustomAttributes,
  @SerializedName("email")
  val email: String,
  @SerializedName("email_verified")
  private val emailVerified: Boolean,
  @SerializedName("family_name")
  private val familyName: String,
  @SerializedName("given_name")
  private val givenName: String,
  @SerializedName("is_app_installed")
  private val isAppInstalled: Boolean,
  @SerializedName("language")
  private val language: String,
  @SerializedName("locale")
  private val locale: String,
  @SerializedName("name")
  val name: String,
  @SerializedName("nickname")
  private val nickname: String,
  @SerializedName("organization_id")
  private val organizationId: String,
  @SerializedName("photos")
  private val photos: Photos,
  @SerializedName("picture")
  private val picture: String,
  @SerializedName("preferred_username")
  private val preferredUsername: String,
  @SerializedName("profile")
  private val profile: String,
  @SerializedName("sub")
  private val sub: String,
  @SerializedName("updated_at")
  private val updatedAt: String,
  @SerializedName("urls")
  private val urls: Urls,
  @SerializedName("user_id")
  val userId: String,
  @SerializedName("user_type")
  private val userType: String,
  @SerializedName("utcOffset")
  private val utcOffset: Int,
  @SerializedName("zoneinfo")
  private val zoneinfo: String
)
