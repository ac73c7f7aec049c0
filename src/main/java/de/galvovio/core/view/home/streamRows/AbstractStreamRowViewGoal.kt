/*
 * Binds a goal event onto a FrameLayout stream row whose subclasses supply the text and image
 * views. bindData first runs the shared comment, text, minute and date binding, then fills in the
 * player name, number, team and description from the goal payload. Own goals collapse the player
 * name and clear the number, and the description is hidden unless a subclass overrides
 * setDescription.
 */
package de.galvovio.core.view.home.streamRows

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import de.galvovio.core.network.model.Goal
import de.galvovio.core.network.model.stream.StreamItemGoalEventSource
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.L
import de.galvovio.core.view.viewUtil.DateTextView

abstract class AbstractStreamRowViewGoal constructor(
    context: Context, attrs: AttributeSet
) :
    AbstractStreamRowFrameLayout(context, attrs) {
    protected abstract val descriptionTextView: TextView
    protected abstract val playerNameTextView: TextView
    protected abstract val playerNumberTextView: TextView
    protected abstract val playerPositionTextView: TextView
    protected abstract val profileImageView: ImageView
    override val itemTextView: TextView? = null
    override val publishedAtView: DateTextView? = null
    /**
     * The shared binding runs before the context check, so comment and date are set even when the
     * goal part is skipped.
     */
    override fun bindData(data: StreamItemModel) {
        super.bindData(data)
        if (context == null) {
            L.warn(
                this,
                "Tried to bind out of lifecycle. Aborted. Investigate."
            )
            return
        }

        val goalEventPayload = data.goalEventPayload
        if (goalEventPayload != null) {
            // Items without a goal payload leave the goal views as they were.
            bindGoalEvent(goalEventPayload)
        }
    }

    private fun bindGoalEvent(goalEvent: StreamItemGoalEventSource) {
        setPlayerNameAndNumber(goalEvent)
        setPlayerPositionAndTeam(goalEvent)
        setDescription(goalEvent)
    }

    @SuppressLint("SetTextI18n")
    private fun setPlayerNameAndNumber(goalEvent: StreamItemGoalEventSource) {
        val nameTextView = playerNameTextView
        val numberTextView = playerNumberTextView
        // In the non-own-goal branch the height is set back to WRAP_CONTENT, undoing the 1-pixel
        // height an earlier own-goal bind left on the same view.
        if (goalEvent.type != Goal.GoalEventType.OWN_GOAL) {
            nameTextView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // A missing name part becomes empty, so only a last name of "Smith" shows as " Smith".
            nameTextView.text = (goalEvent.playerFirstName ?: "") + ' ' + (goalEvent.playerLastName ?: "")

            // The number view is hidden when no uniform number is given.
            numberTextView.visibility = if (goalEvent.playerUniformNumber == null) View.GONE else View.VISIBLE
            numberTextView.text = goalEvent.playerUniformNumber
        } else {
            nameTextView.text = ""
            // The name view is squeezed to 1 pixel high, which hides it for own goals.
            nameTextView.layoutParams.height = 1

            numberTextView.text = ""
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setPlayerPositionAndTeam(goalEvent: StreamItemGoalEventSource) {
        // A missing team name shows as empty text.
        playerPositionTextView.text = "" + (goalEvent.teamName ?: "")
    }

    /**
     * By default the description is cleared and hidden; subclasses override this to show one.
     */
    protected open fun setDescription(data: StreamItemGoalEventSource) {
        descriptionTextView.text = ""
        descriptionTextView.visibility = View.GONE
    }
}
