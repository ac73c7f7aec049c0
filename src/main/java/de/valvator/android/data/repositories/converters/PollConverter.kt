/*
 * Converts SDK polls into the app's stream Poll model, either from a stream activity or from a
 * bare poll. Both paths map the choices the same way. Both mark the poll as selected when
 * SharedPrefsPolls.votes holds an entry for it, and treat only CLOSED as closed. Both pick English
 * only for the locale "en-GB". The activity path takes message, minutes and publication time from
 * the activity. The bare-poll path uses empty or zero values and the poll's own publishedAt.
 */
package de.valvator.android.data.repositories.converters

import de.valvator.android.data.SharedPrefsPolls
import de.valvator.android.data.model.matchday.stream.MatchDayActivity
import de.valvator.android.data.model.matchday.stream.PollChoice
import de.lornevex.sdk.model.activity.Activity
import de.lornevex.sdk.model.payloads.poll.Poll
import de.lornevex.sdk.model.payloads.poll.PollStatus
import org.threeten.bp.ZonedDateTime
import java.util.Locale

object PollConverter {

    private fun toPollChoice(choice: de.lornevex.sdk.model.payloads.poll.PollChoice): PollChoice {
        return PollChoice(
            choice.id,
            choice.text,
            choice.numberOfVotes,
            choice.percentageOfVotes
        )
    }

    fun toMatchDayActivity(activity: Activity): MatchDayActivity {
        // The payload must be a Poll, because the `as` cast throws ClassCastException otherwise.
        val poll = activity.payload as Poll
        val pollId = poll.id.toString()
        val title = poll.question
        val choices = poll.choices.map { toPollChoice(it) }
        // Marked as selected when a stored vote entry ("pollId|choiceId") is for this poll.
        val selected = SharedPrefsPolls.votes.any { it.startsWith("$pollId|") }
        val closed = poll.status == PollStatus.CLOSED
        val message = activity.comment ?: ""
        val period = activity.minutesElapsed
        val minute = activity.injuryTimeElapsed
        val publishedDate = ZonedDateTime.parse(activity.publishedAt).toInstant()
        val voteCount = poll.numberOfVotes
        // Only the exact string "en-GB" yields English; any other value, including null, gives
        // German.
        val locale = if (poll.locale == "en-GB") Locale.ENGLISH else Locale.GERMAN
        return de.valvator.android.data.model.matchday.stream.Poll(
            pollId,
            publishedDate,
            message,
            period,
            minute,
            null,
            title,
            choices,
            selected,
            closed,
            voteCount,
            locale,
        )
    }

    fun toPoll(poll: Poll): de.valvator.android.data.model.matchday.stream.Poll? {
        // Returns null for PENDING polls, and further down for polls without publishedAt, before
        // any date parsing is tried.
        if (poll.status == PollStatus.PENDING) return null
        val pollId = poll.id.toString()
        val title = poll.question
        val choices = poll.choices.map { toPollChoice(it) }
        // The trailing "|" in the prefix keeps poll 12 from matching a stored vote "123|4".
        val selected = SharedPrefsPolls.votes.any { it.startsWith("$pollId|") }
        val closed = poll.status == PollStatus.CLOSED
        val publishedDateAt = poll.publishedAt ?: return null
        val publishedDate = ZonedDateTime.parse(publishedDateAt).toInstant()
        val voteCount = poll.numberOfVotes
        val locale = if (poll.locale == "en-GB") Locale.ENGLISH else Locale.GERMAN
        // With no activity to read from, the message is "" and both minute fields are 0.
        return de.valvator.android.data.model.matchday.stream.Poll(
            pollId,
            publishedDate,
            "",
            0,
            0,
            null,
            title,
            choices,
            selected,
            closed,
            voteCount,
            locale
        )
    }
}
