/*
 * Gson model holding the profile link, which may be absent.
 */
package de.valvator.android.network.salesforce.model

import com.google.gson.annotations.SerializedName

data class Urls(
  @SerializedName("profile")
  val profile: String?
)
