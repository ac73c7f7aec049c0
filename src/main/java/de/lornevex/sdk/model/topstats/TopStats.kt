/*
 * Root of the top-stats response, splitting the rankings into away, home and overall groups.
 */
package de.lornevex.sdk.model.topstats

import com.google.gson.annotations.SerializedName

data class TopStats(
    @SerializedName("away")
    private val away: Away,
    @SerializedName("home")
    private val home: Home,
    @SerializedName("overall")
    private val overall: Overall
)
