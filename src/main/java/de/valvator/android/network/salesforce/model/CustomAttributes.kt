package de.valvator.android.network.salesforce.model

import com.google.gson.annotations.SerializedName

/**
 * The account's own attributes; flags arrive as the strings "true" and "false".
 */
data class CustomAttributes(
  @SerializedName("MembershipActive")
  val membershipActive: String?,
  @SerializedName("MembershipNumber")
  val membershipNumber: String?,
  @SerializedName("ServiceProviderContext")
  val serviceProviderContext: ServiceProviderContext,
  @SerializedName("BirthDate")
  val birthDate: String?,
  @SerializedName("Adult")
  val adult: String?,
  @SerializedName("OrganizationAdult")
  val organizationAdult: String?,
  @SerializedName("LegalAge")
  val legalAge: String?
)
