/*
 * Score with a non-null final total read from the final key, plus five nullable per-period values.
 */
package de.lornevex.sdk.model.match

import com.google.gson.annotations.SerializedName

data class Score(
    @SerializedName("final") val finalScore: Int,
    @SerializedName("period_1") val period1: Int?,
    @SerializedName("period_2") val period2: Int?,
    @SerializedName("period_3") val period3: Int?,
    @SerializedName("period_4") val period4: Int?,
    @SerializedName("period_5") val period5: Int?,
)
