/*
 * Gson decodes one squad member of a team page into Player and its Image by the JSON keys in the
 * @SerializedName annotations, so a Kotlin property can be renamed without changing what is read.
 * Apart from id, fullName and image, every field is nullable; goalsConceded and cleanSheets also
 * default to null, so Kotlin code can build a Player without them. This Player shares its simple
 * name with the scorer list's Player, so imports decide which one is meant.
 */
package de.lornevex.sdk.model.team

import com.google.gson.annotations.SerializedName

/** A squad player with his season and career figures. */
data class Player(
    @SerializedName("id") val id: Int,
    @SerializedName("full_name") val fullName: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("image") val image: Image,
    @SerializedName("position") val position: PlayerPosition?,
    @SerializedName("number_on_shirt") val numberOnShirt: Int?,
    @SerializedName("biography_text") val biographyText: String?,
    @SerializedName("date_of_birth") val dateOfBirth: String?,
    @SerializedName("country_of_birth") val countryOfBirth: String?,
    @SerializedName("height_in_cm") val heightInCm: Int?,
    @SerializedName("weight_in_kg") val weightInKg: Int?,
    @SerializedName("goals") val goals: Int?,
    @SerializedName("assists") val assists: Int?,
    @SerializedName("appearances") val appearances: Int?,
    @SerializedName("games_played") val gamesPlayed: Int?,
    @SerializedName("minutes_played") val minutesPlayed: Int?,
    @SerializedName("substitutions_count") val substitutionsCount: Int?,
    @SerializedName("number_of_substitutions_in") val numberOfSubstitutionsIn: Int?,
    @SerializedName("yellow_cards") val yellowCards: Int?,
    @SerializedName("red_cards") val redCards: Int?,
    @SerializedName("career_goals_count") val careerGoalsCount: Int?,
    @SerializedName("career_assists_count") val careerAssistsCount: Int?,
    @SerializedName("goals_conceded") val goalsConceded: Int? = null,
    @SerializedName("clean_sheets") val cleanSheets: Int? = null
) {
    // A nested type rather than a plain string, because the url sits inside an image object in the
    // JSON.
    data class Image(@SerializedName("url") val url: String)
}
