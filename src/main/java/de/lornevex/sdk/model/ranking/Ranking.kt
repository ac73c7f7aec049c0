package de.lornevex.sdk.model.ranking

import com.google.gson.annotations.SerializedName

/** A tournament season's standing: one entry per team, in rank order. */
data class Ranking(@SerializedName("teams") val teams: List<Team>)
