/*
 * Formats a Joda DateTime for a message label, using Calendar and SimpleDateFormat with the
 * device's default time zone and locale.
 */
package de.valvator.android.bindingadapter

import android.widget.TextView
import androidx.databinding.BindingAdapter
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import org.joda.time.DateTime

@BindingAdapter("messageTime")
fun TextView.bindMessageTime(messageTimeJoda: DateTime?) {
    if (messageTimeJoda == null) return

    val now = Calendar.getInstance()
    val messageTime = Calendar.getInstance()
    messageTime.timeInMillis = messageTimeJoda.millis

    // Messages from today show only the time, older ones only the date
    val timeFormat = if (now.get(Calendar.YEAR) == messageTime.get(Calendar.YEAR)
        && now.get(Calendar.DAY_OF_YEAR) == messageTime.get(Calendar.DAY_OF_YEAR)) {
        SimpleDateFormat.getTimeInstance(SimpleDateFormat.SHORT)
    } else {
        SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT)
    }
    val dateToBeDisplayed = Date(messageTimeJoda.millis)
    val formattedTime = timeFormat.format(dateToBeDisplayed)

    this.text = formattedTime
}
