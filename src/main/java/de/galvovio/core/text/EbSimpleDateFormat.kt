/*
 * Formats dates like SimpleDateFormat, but a pattern can embed quoted tokens such as
 * 'allCaps{EEEE}'. The parent prints each token as literal text, and format then swaps that text
 * for the date formatted with the inner pattern and run through the named case action. Weekday
 * names come from a resource string array instead of the locale's own names.
 */
package de.galvovio.core.text

import android.content.Context
import de.galvovio.core.R
import java.text.FieldPosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class EbSimpleDateFormat(context: Context, pattern: String?, locale: Locale) : SimpleDateFormat(pattern, locale) {


    companion object {
        /**
         * Matches a single-quoted word followed by letters in braces; since the braces may hold
         * only letters, an inner pattern cannot contain quotes, spaces or punctuation.
         */
        private val specialTokenRegex = "'\\w*\\{[a-zA-Z]*\\}'".toRegex()
    }

    private var locale = Locale.getDefault()


    private val matches: Sequence<MatchResult> = specialTokenRegex.findAll(toPattern())

    private val context: Context

    private fun transformCase(text: String, action: String): String {
        return when (action) {
            "allCaps" -> {
                text.uppercase(Locale.getDefault())
            }
            else -> text
        }
    }

    init {
        this.context = context
        this.locale = locale
        // Nested formatters built in format run this too, so inner EEEE tokens also get the
        // resource weekday names.
        setLocalizedWeekdays(context)
    }

    private fun setLocalizedWeekdays(context: Context) {
        val symbols = dateFormatSymbols
        symbols.weekdays = context.resources.getStringArray(R.array.a)
        this.dateFormatSymbols = symbols
    }

    override fun format(d: Date?, toAppendTo: StringBuffer?, pos: FieldPosition?): StringBuffer {
        // Searching starts after any text already in the buffer, so only this call's output is
        // rewritten.
        var searchFrom = toAppendTo?.length ?: 0
        var result = super.format(d, toAppendTo, pos)

        for (match in matches) {
            val containedPattern =
                match.value.substring(match.value.indexOf("{") + 1, match.value.indexOf("}") - 0)

            val action =
                match.value.substring(1..match.value.indexOf("{") -1)

            val formatter = EbSimpleDateFormat(context, containedPattern, locale)

            val formattedString = transformCase(formatter.format(d), action)

            // The quoted token appears in the output as its literal text without the quotes.
            val literal = match.value.substring(1, match.value.length - 1)
            val start = result.indexOf(literal, searchFrom)
            if (start < 0) continue

            result = result.replace(start, start + literal.length, formattedString)
            // Moving past the inserted text keeps a later token from matching inside it.
            searchFrom = start + formattedString.length
        }

        return result
    }
}
