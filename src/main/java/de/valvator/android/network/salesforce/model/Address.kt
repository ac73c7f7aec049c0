/*
 * Gson model of a postal address from the user info; every part is nullable.
 */
package de.valvator.android.network.salesforce.model

import com.google.gson.annotations.SerializedName

data class Address(
  @SerializedName("street_address")
  val streetAddress: String?,
  @SerializedName("locality")
  val locality: String?,
  @SerializedName("postal_code")
  val postalCode: String?,
  @SerializedName("country")
  val country: String?
)
