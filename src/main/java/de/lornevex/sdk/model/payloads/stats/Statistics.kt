package de.lornevex.sdk.model.payloads.stats

import com.google.gson.annotations.SerializedName
import de.lornevex.sdk.model.payloads.ActivityPayload

/**
 * A match statistic posted to the match day stream: its type and the home and away values, in that order.
 */
data class Statistics(
    @SerializedName("type") val type: StatisticType?,
    @SerializedName("values") val values: List<Double>
) : ActivityPayload
