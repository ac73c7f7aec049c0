/*
 * Gson model of the profile picture and thumbnail links, both nullable.
 */
package de.valvator.android.network.salesforce.model

import com.google.gson.annotations.SerializedName

data class Photos(
  @SerializedName("picture")
  val picture: String?,
  @SerializedName("thumbnail")
  val thumbnail: String?
)
