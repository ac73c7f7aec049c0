/*
 * Maps a list of SDK poll payloads to app polls, one entry at a time.
 */
package de.valvator.android.data.repositories

import de.valvator.android.data.repositories.converters.PollConverter
import de.lornevex.sdk.model.payloads.poll.Poll

object PollsConverter {
    fun convert(item: List<Poll>): List<de.valvator.android.data.model.matchday.stream.Poll> {

        val result = mutableListOf<de.valvator.android.data.model.matchday.stream.Poll>()
        for (i in item) {
            // Payloads that PollConverter.toPoll maps to null are dropped, so the result can be
            // shorter than the input.
            PollConverter.toPoll(i)?.let { result.add(it) }
        }

        return result
    }
}
