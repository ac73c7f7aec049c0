package de.valvator.android.bindingadapter

import android.graphics.Typeface
import android.widget.TextView
import androidx.databinding.BindingAdapter
import de.valvator.android.data.repositories.LanguageRepository
import de.valvator.android.extensions.toGermanDate
import de.valvator.android.extensions.toTime
import org.threeten.bp.Instant
import java.text.NumberFormat
import kotlin.math.roundToInt

/**
 * Shows [number] as plain digits. A null number, or one equal to [emptyNumber] (e.g. shirt number 0), leaves the
 * text empty.
 */
@JvmOverloads
@BindingAdapter(value = ["number", "emptyNumber"], requireAll = false)
fun setNumber(textView: TextView, number: Int?, emptyNumber: Int? = null) {
    textView.text = if (number == null || number == emptyNumber) "" else number.toString()
}

/**
 * Like [setNumber], with the digits grouped in the app's language, e.g. "81.365" for an attendance.
 */
@JvmOverloads
@BindingAdapter(value = ["formattedNumber", "emptyNumber"], requireAll = false)
fun setFormattedNumber(textView: TextView, number: Int?, emptyNumber: Int? = null) {
    textView.text = if (number == null || number == emptyNumber) {
        ""
    } else {
        NumberFormat.getIntegerInstance(LanguageRepository.getCurrentLocale()).format(number)
    }
}

/** Shows a share as a whole percent, e.g. 54.6 as "55%". */
@BindingAdapter("percentText")
fun setPercentText(textView: TextView, percent: Number?) {
    textView.text = if (percent == null) "" else "${percent.toFloat().roundToInt()}%"
}

/** Bold text when [bold] is true, regular otherwise; used for the leading value of a home/away pair. */
@BindingAdapter("bold")
fun setBold(textView: TextView, bold: Boolean?) {
    textView.setTypeface(Typeface.create(textView.typeface, if (bold == true) Typeface.BOLD else Typeface.NORMAL))
}

/** Shows the date as "dd.MM.yyyy"; null leaves the text empty. */
@BindingAdapter("date")
fun setDate(textView: TextView, date: Instant?) {
    textView.text = date?.toGermanDate() ?: ""
}

/** Shows the time of day as "HH:mm"; null leaves the text empty. */
@BindingAdapter("instant")
fun bindInstant(textView: TextView, instant: Instant?) {
    textView.text = instant?.toTime() ?: ""
}

/** Shows [text]; null or empty text removes the view from the layout. */
@BindingAdapter("optionalText")
fun setOptionalText(textView: TextView, text: String?) {
    textView.text = text
    textView.setVisible(!text.isNullOrEmpty())
}

/**
 * The score of a match as "3 : 1". Before the match, when neither [finished] nor [live], it is "- : -".
 */
@BindingAdapter(value = ["homeScore", "awayScore", "finished", "live"])
fun setMatchResult(textView: TextView, homeScore: Int, awayScore: Int, finished: Boolean, live: Boolean) {
    textView.text = if (finished || live) "$homeScore : $awayScore" else "- : -"
}

/** The live bar's score, "- : -" before the event and "home : away" from kick-off on. */
@BindingAdapter(value = ["awayGoals", "homeGoals", "preEvent", "midEvent"])
fun bindLiveScore(textView: TextView, awayGoals: Int, homeGoals: Int, preEvent: Boolean, midEvent: Boolean) {
    setMatchResult(textView, homeGoals, awayGoals, !preEvent, midEvent)
}

/** The minute of a match event, e.g. "67'". */
@BindingAdapter("minutesElapsed")
fun bindMinutesElapsed(textView: TextView, minutes: Int) {
    textView.text = "$minutes'"
}

/** The added minutes of the injury time, e.g. "+3'". */
@BindingAdapter("minutesText")
fun setMinutesText(textView: TextView, minutes: Int) {
    textView.text = "+$minutes'"
}
