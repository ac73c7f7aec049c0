/*
 * TextView helpers for news dates and match scores. Dates are printed with a pattern from
 * resources in the device's default time zone, and a missing score shows as "-".
 */
@file:JvmName("TextViewFunctionsKt")

package de.galvovio.core.view.viewUtil

import android.annotation.SuppressLint
import android.widget.TextView
import de.galvovio.core.R
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Built on each call from a string resource rather than cached.
 */
private fun TextView.getNewsDateFormatter(): DateTimeFormatter = DateTimeFormat.forPattern(context.getString(R.string.x0))

/**
 * The time is converted to the device's default zone before printing, and a null time gives an
 * empty string.
 */
fun TextView.getNewsDateText(time: DateTime?): String = time?.withZone(DateTimeZone.getDefault())?.let {
    getNewsDateFormatter().print(it)
} ?: ""

/**
 * For example, (2, null) gives "2 : -".
 */
fun formatScore(homeScore: Int?, awayScore: Int?): String = "${homeScore ?: "-"} : ${awayScore ?: "-"}"

fun TextView.setNewsDateText(time: DateTime?) {
    text = getNewsDateText(time)
}

fun TextView.setScoreText(homeScore: Int?, awayScore: Int?) {
    text = formatScore(homeScore, awayScore)
}

@SuppressLint("SetTextI18n")
fun TextView.setScoreTextInParenthesis(homeScore: Int?, awayScore: Int?) {
    text = "( " + formatScore(homeScore, awayScore) + " )"
}

@SuppressLint("SetTextI18n")
fun TextView.setSpacedScoreText(homeScore: Int?, awayScore: Int?) {
    // The dashes are padded, so (null, null) gives "-  :  -".
    text = "${homeScore ?: "- "} : ${awayScore ?: " -"}"
}
