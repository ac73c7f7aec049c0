/*
 * Row view for a poll stream item. It passes the payload, together with a UserPreference built
 * from the view's context, to a PollView, and lets callers set that PollView's progress flag and
 * vote listener.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.UserPreference
import de.galvovio.core.view.viewUtil.genericViews.PollView

open class StreamRowViewPoll @JvmOverloads constructor(context: Context, attr: AttributeSet) : AbstractStreamRowFrameLayout(context, attr) {
    private val userPreference: UserPreference = UserPreference(context)

    override fun bindData(data: StreamItemModel) {
        super.bindData(data)
        val pollPayload = data.pollPayload
        // Without a poll payload, the PollView keeps whatever data it was last given.
        if (pollPayload != null) {
            val pollView = findViewById<PollView>(R.id.S3)
            pollView.setData(PollView.PollData(userPreference, pollPayload))
        }
    }

    /**
     * This setter and setOnVoteListener both do nothing if the layout has no PollView with that
     * id.
     */
    fun setInProgress(inProgress: Boolean) {
        findViewById<PollView>(R.id.S3)?.run {
            this.inProgress = inProgress
        }
    }

    fun setOnVoteListener(listener: PollView.OnVoteListener) {
        findViewById<PollView>(R.id.S3)?.run {
            this.onVoteListener = listener
        }
    }
}
