/*
 * Renders a matchday poll card with a header for the poll, its question, and one PollChoiceView
 * per choice, ordered by share of votes. A choice is marked when its id equals selectedId. While
 * the poll is open and not yet voted on, each choice gets a click handler that reports a Vote for
 * this poll; otherwise it gets null. Two previews build the same two-choice poll and differ only
 * in hasVoted and selectedId.
 */
package de.valvator.android.screens.matchday.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import de.valvator.android.data.model.matchday.stream.Poll
import de.valvator.android.data.model.matchday.stream.PollChoice
import de.valvator.android.data.model.polls.Vote
import de.valvator.android.screens.matchday.MatchdayCommentWithTimestamp
import de.valvator.android.screens.matchday.items.poll.PollChoiceView
import de.valvator.android.theme.BvbTheme
import org.threeten.bp.Instant
import java.util.Locale

@Composable
fun ItemMatchdayPoll(
        modifier: Modifier = Modifier,
        poll: Poll,
        selectedId: Int,
        onClick: (Vote) -> Unit,
) {
  Column(
          modifier =
                  modifier
                          .fillMaxWidth()
                          .background(BvbTheme.colors.offBlack, RoundedCornerShape(8.dp))
                          .padding(16.dp)
  ) {
    // This is the same header composable the news item uses, here given the poll itself.
    MatchdayCommentWithTimestamp(matchDayActivity = poll)

    Text(
            modifier = Modifier.fillMaxWidth().padding(top = 16.dp),
            text = poll.question,
            color = BvbTheme.colors.white,
            style = BvbTheme.typography.sm
    )

    // sortedByDescending is stable, so shares of 30f and 70f show the 70f choice first, while
    // equal shares, like the previews' two 50f choices, keep their list order. isVoted depends
    // only on selectedId, so an id matching no choice, like 0 against ids 1 and 2, marks none. The
    // Vote, including poll.id.toInt(), is built only inside the click lambda, so that conversion
    // runs on a click and not during composition. Comparing the flags with == false also withholds
    // the handler if either flag is null, should their types allow that.
    poll.choices
            .sortedByDescending { it.percentageOfVotes }
            .forEach { choice ->
              PollChoiceView(
                      pollChoice = choice,
                      isVoted = (choice.id == selectedId),
                      // Choices are only clickable while the poll is open and not yet voted on
                      onClick =
                              if (poll.hasVoted == false && poll.isClosed == false)
                                      ({ onClick(Vote(poll.id.toInt(), choice.id)) })
                              else null
              )
            }
  }
}

/**
 * In this open-poll preview, hasVoted and isClosed are both false, so both choices get a handler,
 * and selectedId 0 matches neither id 1 nor 2, so no choice is marked.
 */
@Composable
@Preview
fun ItemMatchdayPollNotVotedPreview() {
  ItemMatchdayPoll(
          poll =
                  Poll(
                          "1",
                          Instant.now(),
                          "Comment",
                          0,
                          0,
                          question = "Who do you think will win? The Riverton FC or Bayern M\u00fcnchen?",
                          choices = listOf(
                                  PollChoice(
                                          1,
                                          "It's difficult to predict, but the Riverton FC has been in top form lately, so they might have the edge over Bayern M\u00fcnchen in the upcoming match.",
                                          1,
                                          50f
                                  ),
                                  PollChoice(2, "I don't know.", 1, 50f)
                          ),
                          hasVoted = false,
                          isClosed = false,
                          numberOfVotes = 2,
                          locale = Locale.GERMAN
                  ),
          selectedId = 0,
          onClick = {}
  )
}

@Composable
@Preview
fun ItemMatchdayPollVotedPreview() {
  ItemMatchdayPoll(
          poll =
                  Poll(
                          "1",
                          Instant.now(),
                          "Comment",
                          0,
                          0,
                          question = "Who do you think will win? The Riverton FC or Bayern M\u00fcnchen?",
                          choices = listOf(
                                  PollChoice(
                                          1,
                                          "It's difficult to predict, but the Riverton FC has been in top form lately, so they might have the edge over Bayern M\u00fcnchen in the upcoming match.",
                                          1,
                                          50f
                                  ),
                                  PollChoice(2, "I don't know.", 1, 50f)
                          ),
                          hasVoted = true,
                          isClosed = false,
                          numberOfVotes = 2,
                          locale = Locale.GERMAN
                  ),
          selectedId = 2,
          onClick = {}
  )
}
