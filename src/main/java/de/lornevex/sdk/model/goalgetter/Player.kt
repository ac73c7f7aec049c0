/*
 * Describes one scorer row as Gson reads it from JSON. The row holds identity and name fields, a
 * nested Club, assists and goal counts split by type, and a rank. Portrait data is held twice, as
 * a nested PortraitImage and as a plain URL string.
 */
package de.lornevex.sdk.model.goalgetter

import com.google.gson.annotations.SerializedName

data class Player(
    @SerializedName("assists")
    val assists: Int,
    @SerializedName("club")
    val club: Club,
    @SerializedName("firstname")
    val firstname: String,
    @SerializedName("goals")
    val goals: Int,
    @SerializedName("goals_away")
    val goalsAway: Int,
    @SerializedName("goals_head")
    val goalsHead: Int,
    @SerializedName("goals_home")
    val goalsHome: Int,
    @SerializedName("goals_inside_box")
    val goalsInsideBox: Int,
    @SerializedName("goals_left")
    val goalsLeft: Int,
    @SerializedName("goals_outside_box")
    val goalsOutsideBox: Int,
    @SerializedName("goals_right")
    val goalsRight: Int,
    @SerializedName("goals_today")
    val goalsToday: Int,
    @SerializedName("id")
    val id: Int,
    @SerializedName("lastname")
    val lastname: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("nickname")
    val nickname: Any,
    @SerializedName("penalty_shots_scored")
    val penaltyShotsScored: Int,
    @SerializedName("portrait_image")
    val portraitImage: PortraitImage,
    @SerializedName("portrait_image_url")
    val portraitImageUrl: String,
    @SerializedName("rank")
    val rank: Int,
    @SerializedName("team_id")
    val teamId: Int
)
