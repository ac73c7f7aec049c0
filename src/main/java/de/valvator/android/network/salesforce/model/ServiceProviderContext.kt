/*
 * The account kinds; Gson maps each JSON string, such as "FanClub", to its constant.
 */
package de.valvator.android.network.salesforce.model

import com.google.gson.annotations.SerializedName

enum class ServiceProviderContext {
  @SerializedName("Person")
  PERSON,
  @SerializedName("Employee")
  EMPLOYEE,
  @SerializedName("Company")
  COMPANY,
  @SerializedName("FanClub")
  FAN_CLUB
}
