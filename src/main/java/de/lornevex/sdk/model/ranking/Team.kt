/*
 * Gson reads a team's line from the keys in each SerializedName. The club gives its id and logo,
 * the team's names give its display name and trend, and statistics.total holds its counts. Every
 * field is required except the group's id and name.
 */
package de.lornevex.sdk.model.ranking

import com.google.gson.annotations.SerializedName

/** A team's line in a standing. */
data class Team(
    @SerializedName("club") val club: Club,
    @SerializedName("group") val group: Group,
    @SerializedName("points") val points: Int,
    @SerializedName("rank") val rank: Int,
    @SerializedName("statistics") val statistics: Statistics,
    @SerializedName("team") val team: TeamInfo
) {
    /**
     * The club behind the team: its id and a required logo.
     */
    data class Club(
        @SerializedName("logo") val logo: Logo,
        @SerializedName("id") val id: Int
    )

    data class Logo(@SerializedName("url") val url: String)

    /** The group of a tournament with groups; both are null in a league. */
    data class Group(
        @SerializedName("id") val id: Int?,
        @SerializedName("name") val name: String?
    )

    /**
     * Only the totals are read, from the "total" key.
     */
    data class Statistics(@SerializedName("total") val total: Values)

    /**
     * The team's counts, where goalDifference arrives as its own field and is not computed here
     * from goalsScored and goalsConceded.
     */
    data class Values(
        @SerializedName("goals_scored") val goalsScored: Int,
        @SerializedName("wins") val wins: Int,
        @SerializedName("goal_difference") val goalDifference: Int,
        @SerializedName("matches_played") val matchesPlayed: Int,
        @SerializedName("draws") val draws: Int,
        @SerializedName("goals_conceded") val goalsConceded: Int,
        @SerializedName("losses") val losses: Int
    )

    data class TeamInfo(@SerializedName("names") val names: Names)

    /**
     * The team's name alongside a trend number, reached through TeamInfo.names.
     */
    data class Names(
        @SerializedName("trend") val trend: Int,
        @SerializedName("name") val name: String
    )
}
