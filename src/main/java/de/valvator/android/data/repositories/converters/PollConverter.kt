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
            choice.a(),
            choice.b(),
            choice.c(),
            choice.d()
        )
    }

    fun toMatchDayActivity(activity: Activity): MatchDayActivity {
        // The payload must be a Poll, or the cast throws ClassCastException.
        val poll = activity.e() as Poll
        val pollId = poll.b().toString()
        val title = poll.d()
        val choices = poll.a().map { toPollChoice(it) }
        // Marked as selected when any stored vote entry contains this poll id.
        val selected = SharedPrefsPolls.votes2.any { pollId in it }
        val closed = poll.f() == PollStatus.CLOSED
        val message = activity.a() ?: ""
        val period = activity.d()
        val minute = activity.c()
        // A malformed timestamp throws DateTimeParseException instead of skipping the poll.
        val publishedDate = ZonedDateTime.parse(activity.f()).toInstant()
        val voteCount = poll.g()
        // Only the exact tag "en-GB" gives English; every other value, null included, falls back
        // to German.
        val locale = if (poll.c() == "en-GB") Locale.ENGLISH else Locale.GERMAN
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
        // Pending polls are never shown, so they yield null.
        if (poll.f() == PollStatus.PENDING) return null
        val pollId = poll.b().toString()
        val title = poll.d()
        val choices = poll.a().map { toPollChoice(it) }
        val selected = SharedPrefsPolls.votes2.any { pollId in it }
        val closed = poll.f() == PollStatus.CLOSED
        // A poll without a publish date yields null rather than failing in the parse below.
        val publishedDateAt = poll.e() ?: return null
        val publishedDate = ZonedDateTime.parse(publishedDateAt).toInstant()
        val voteCount = poll.g()
        val locale = if (poll.c() == "en-GB") Locale.ENGLISH else Locale.GERMAN
        // With no activity to carry them, message is empty and both period and minute are 0.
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
