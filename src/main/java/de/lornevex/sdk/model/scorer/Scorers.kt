package de.lornevex.sdk.model.scorer

import com.google.gson.annotations.SerializedName

/** A tournament season's scorer list. */
data class Scorers(@SerializedName("players") val players: List<Player>)
