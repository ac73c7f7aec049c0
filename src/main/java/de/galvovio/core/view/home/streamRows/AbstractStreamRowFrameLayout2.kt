/*
 * Gives FrameLayout stream rows the shared IStreamRowView binding, but without the live-content
 * container role. Each row registers with the event bus while attached to a window and unregisters
 * on detach, and the empty subscriber gives that registration a method to find. getDateString
 * turns a social item's creation time into a relative label such as "3 minutes ago" for subclasses
 * to display.
 */
package de.galvovio.core.view.home.streamRows

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import de.galvovio.core.R
import de.galvovio.core.network.model.stream.StreamItemModel
import de.galvovio.core.util.Bus
import de.galvovio.core.util.L
import de.galvovio.core.view.EmptyDummyEvent
import de.galvovio.core.view.viewUtil.DateTextView

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.greenrobot.eventbus.Subscribe

abstract class AbstractStreamRowFrameLayout2 : FrameLayout, IStreamRowView {
    override var streamCommentView: View? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override val publishedAtView: DateTextView? = null

    override val minuteTextView: TextView? = null

    override val itemTextView: TextView? = null

    // Does nothing; gives the bus registration while attached a subscriber method.
    @Subscribe
    fun onEmptyEvent(event: EmptyDummyEvent) {
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        streamCommentView = findViewById(R.id.f3)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registration here is paired with the unregister in onDetachedFromWindow, so a row is on
        // the bus only while attached.
        Bus.register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Bus.unregister(this)
    }

    protected fun getDateString(data: StreamItemModel) : String{
        var formattedDate = ""
        // The date is taken from the social payload only; when that payload or its time is null,
        // the parse below fails.
        val createdTimeDate: Calendar? = data.socialPayload?.createdTime
        try {
            val sdf =
                SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.US)

            // The Date is printed with toString and parsed back with a matching pattern, which
            // drops the milliseconds. A null time becomes the text "null", parsing throws, and the
            // method returns an empty string.
            val calendarDate: Date = sdf.parse(createdTimeDate?.time.toString())
            val today = Date()
            val diffInSec: Long = java.util.concurrent.TimeUnit.MILLISECONDS.toSeconds(today.time - calendarDate.time)
            val diffInMinute: Long = java.util.concurrent.TimeUnit.MILLISECONDS.toMinutes(today.time - calendarDate.time)
            val diffInHours: Long = java.util.concurrent.TimeUnit.MILLISECONDS.toHours(today.time - calendarDate.time)
            val diffInDays = java.util.concurrent.TimeUnit.MILLISECONDS.toDays(today.time - calendarDate.time)
            // Branches are tried in order, so each one only sees ages that are past the earlier
            // ones. For example, 90 s gives "1 minute ago", 150 min gives "2 hours ago", 30 h
            // gives "1 day ago", 10 days gives "1 week ago", and 20 days gives 20/7 = "2 weeks
            // ago". A time in the future gives a negative second count here.
            when {
                diffInSec < 60 -> {
                    formattedDate = diffInSec.toString() + " seconds ago"
                }
                //These cases will produce the number in minutes ago
                (diffInSec >= 60) && diffInMinute == 1.toLong() -> {
                    formattedDate = "1 minute ago"
                }
                2 <= diffInMinute && 59 >= diffInMinute -> {
                    formattedDate = diffInMinute.toString() + " minutes ago"
                }
                //These cases will produce the number in hours ago
                diffInMinute >= 60 && diffInHours == 1.toLong() -> {
                    formattedDate = "1 hour ago"
                }
                // Reached only for 2 to 23 hours, because the one-hour case is taken above.
                diffInHours < 24 -> {
                    formattedDate = diffInHours.toString() + " hours ago"
                }
                //These cases will produce the number in days ago
                diffInHours >= 24 && diffInDays == 1.toLong() -> {
                    formattedDate = "1 day ago"
                }
                // Reached only for 2 to 6 days.
                diffInDays < 7 -> {
                    formattedDate = diffInDays.toString() + " days ago"
                }
                7 <= diffInDays && 13 >= diffInDays ->{
                    formattedDate = "1 week ago"
                }
                else -> {
                    formattedDate = (diffInDays/7).toString() + " weeks ago"
                }
            }
        } catch (e: Exception) {
            // Any parse or other failure is logged, and the empty label is returned.
            L.error("AbstractStreamRowMaterialRippleLayout getDateString: $e")
        }
        return formattedDate
    }
}
