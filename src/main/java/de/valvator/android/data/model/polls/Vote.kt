package de.valvator.android.data.model.polls

/** A fan's choice in a poll, as sent to the backend. */
data class Vote(val pollId: Int, val choiceId: Int)
