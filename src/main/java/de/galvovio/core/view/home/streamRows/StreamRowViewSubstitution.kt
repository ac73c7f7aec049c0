/*
 * Fills a substitution row from the item's substitutionEventPayload after the base class has bound
 * the item. The replacing player's number and name go to the views ending in 1, and the original
 * player's go to those ending in 2. The two image setters are empty open hooks that subclasses can
 * override to show pictures. itemTextView and minuteTextView are only assigned in onFinishInflate,
 * so the row must be inflated before bindData runs.
 */
package de.galvovio.core.view.home.streamRows

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.network.model.stream.StreamItemSubstitutionEventSource
import de.galvovio.core.util.L

open class StreamRowViewSubstitution @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AbstractStreamRowRelativeLayout(context, attrs) {

    /**
     * Both lateinit overrides throw UninitializedPropertyAccessException if they are read before
     * onFinishInflate has assigned them.
     */
    override lateinit var itemTextView: TextView
    override lateinit var minuteTextView: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        itemTextView = findViewById(R.id.streamRowComment_txt)
        minuteTextView = findViewById(R.id.streamRowComment_minute)
    }

    @SuppressLint("SetTextI18n")
    private fun setOriginalPlayerName(originalPlayerFirstName: String?, originalPlayerLastName: String?) {
        // A missing part becomes empty, but the space is always added: first "Max" with a null
        // last name gives "Max ", and two nulls give a single space.
        val stringBuilder = StringBuilder()
        stringBuilder.append(if (originalPlayerFirstName != null) originalPlayerFirstName else "")
        stringBuilder.append(" ")
        stringBuilder.append(if (originalPlayerLastName != null) originalPlayerLastName else "")
        (findViewById<View>(R.id.streamRowComment_subtext2) as TextView).text = stringBuilder.toString()
    }

    @SuppressLint("SetTextI18n")
    private fun setReplacingPlayerName(replacingPlayerFirstName: String?, replacingPlayerLastName: String?) {
        val stringBuilder = StringBuilder()
        stringBuilder.append(if (replacingPlayerFirstName != null) replacingPlayerFirstName else "")
        stringBuilder.append(" ")
        stringBuilder.append(if (replacingPlayerLastName != null) replacingPlayerLastName else "")
        (findViewById<View>(R.id.streamRowComment_subtext1) as TextView).text = stringBuilder.toString()
    }

    /**
     * Does nothing here; bindData calls it last, after all the texts, together with
     * setSubstitutingPlayerImage.
     */
    protected open fun setSubstitutedPlayerImage(substitution: StreamItemSubstitutionEventSource) {
    }

    protected open fun setSubstitutingPlayerImage(substitution: StreamItemSubstitutionEventSource) {
    }

    private fun setSubstitutedPlayerNumber(originalPlayerUniformNumber: Int?) {
        // A null number hides the view with GONE so it takes no space; otherwise the view is made
        // visible again and shows the value, so 7 becomes "7".
        if (originalPlayerUniformNumber != null) {
            findViewById<TextView>(R.id.streamRowChangeplayerNumber2)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.streamRowChangeplayerNumber2)!!.text = String.format("%d", originalPlayerUniformNumber)
        } else {
            findViewById<TextView>(R.id.streamRowChangeplayerNumber2)!!.visibility = View.GONE
        }
    }

    private fun setSubstitutingPlayerNumber(replacingPlayerUniformNumber: Int?) {
        if (replacingPlayerUniformNumber != null) {
            findViewById<TextView>(R.id.streamRowChangeplayerNumber1)!!.visibility = View.VISIBLE
            findViewById<TextView>(R.id.streamRowChangeplayerNumber1)!!.text = String.format("%d", replacingPlayerUniformNumber)
        } else {
            findViewById<TextView>(R.id.streamRowChangeplayerNumber1)!!.visibility = View.GONE
        }
    }

    /**
     * binds the data to the view
     * @param data an item that can be displayed in the stream
     */
    override fun bindData(data: StreamItemModel) {
        super.bindData(data)
        // The base bind has already run at this point, so a missing context only skips the
        // substitution fields.
        if (context == null) {
            L.error(this, "Tried to bind out of lifecycle. Aborted. Investigate.")
            return
        }

        val payload = data.substitutionEventPayload
        // Without a payload nothing below runs, so the number, name and image views keep whatever
        // they showed before.
        if (payload != null) {
            // substituting player number
            setSubstitutingPlayerNumber(payload.replacingPlayerUniformNumber)

            // substituted player number
            setSubstitutedPlayerNumber(payload.originalPlayerUniformNumber)

            // substituting player name
            setReplacingPlayerName(payload.replacingPlayerFirstName, payload.replacingPlayerLastName)

            // substituted player name
            setOriginalPlayerName(payload.originalPlayerFirstName, payload.originalPlayerLastName)

            setSubstitutingPlayerImage(payload)
            setSubstitutedPlayerImage(payload)
        }

    }

}
