/*
 * Groups the home-side rankings in the same four lists as Away; the two classes are separate types
 * with identical fields and JSON keys.
 */
package de.lornevex.sdk.model.topstats

import com.google.gson.annotations.SerializedName

data class Home(
    @SerializedName("accurate_passes_in_percentage")
    private val accuratePassesInPercentage: List<AccuratePassesInPercentage>,
    @SerializedName("duels_won_in_percentage")
    private val duelsWonInPercentage: List<DuelsWonInPercentage>,
    @SerializedName("shots")
    private val shots: List<Shot>,
    @SerializedName("touches")
    private val touches: List<Touch>
)
