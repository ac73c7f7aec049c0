/*
 * Carries one team official's personal and club details. Gson decodes them from JSON, and each
 * camelCase property reads the snake_case key named in its annotation.
 */
package de.lornevex.sdk.model.payloads.match

import com.google.gson.annotations.SerializedName

/**
 * Every field, including the dates and image fields, is a plain String. Any date parsing or image
 * loading is left to the code that reads these values.
 */
data class TeamOfficial(
    @SerializedName("birthplace")
    private var birthplace: String,
    @SerializedName("date_of_birth")
    private var dateOfBirth: String,
    @SerializedName("firstname")
    private var firstname: String,
    @SerializedName("join_date")
    private var joinDate: String,
    @SerializedName("lastname")
    private var lastname: String,
    @SerializedName("nationality")
    private var nationality: String,
    @SerializedName("portrait_image_url")
    private var portraitImageUrl: String,
    @SerializedName("position")
    private var position: String,
    @SerializedName("signature_card_back_image")
    private var signatureCardBackImage: String,
    @SerializedName("signature_card_front_image")
    private var signatureCardFrontImage: String
)
