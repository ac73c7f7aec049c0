/*
 * Gson model of the fixtures answer: a list of items, each with its start time, participant and
 * markets.
 */
package de.valvator.android.network.bwin.model

import com.google.gson.annotations.SerializedName

/**
 * The fixtures answer of one competition.
 */
data class Fixture(
    @SerializedName("items")
    val items: List<Item>
) {
    /**
     * One fixture. The id and competition are declared nullable, and isBvbHome compares the
     * participant tag ignoring case, so "HOME" also counts.
     */
    data class Item(
        @SerializedName("id")
        val id: Id?,
        @SerializedName("competition")
        val competition: Competition?,
        @SerializedName("participant")
        val participant: Participant,
        @SerializedName("startDateTime")
        val startDateTime: String,
        @SerializedName("markets")
        val markets: List<Market>
    ) {
        /** The participant is the home side. */
        fun isBvbHome() = participant.participantTag.equals("home", ignoreCase = true)
    }

    data class Id(
        @SerializedName("number")
        val number: Long?,
        @SerializedName("slug")
        val slug: String?
    )

    data class Competition(
        @SerializedName("slug")
        val slug: String?
    )
}
