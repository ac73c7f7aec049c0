/*
 * Text view that shows a millisecond timestamp passed to setDate, using a format chosen once at
 * construction. An XML enum index picks the pattern and an integer bit mask turns on relative
 * labels. With no flags, formatDate uses the fixed format. Otherwise flag 1 puts the today label
 * into a pattern taken from resources, flag 2 puts in the yesterday label, and any other date
 * falls back to the fixed format.
 */
package de.galvovio.core.view.viewUtil

import android.content.Context
import android.text.format.DateUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import de.galvovio.core.R
import de.galvovio.core.text.EbSimpleDateFormat
import de.galvovio.core.util.LocaleUtils
import de.galvovio.core.util.Util
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import org.joda.time.format.DateTimeFormat

class DateTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * Last value passed to setDate, or 0 until then.
     */
    private var date: Long = 0L

    private val dateFormat: DateFormat
    private val flags: Int

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.u)

            val dateFormatStringIndex = typedArray.getInt(R.styleable.u_dateFormat, 0)
            // The attribute is an index into the enum's four entries, so any value outside 0..3
            // throws.
            dateFormat = createDateFormat(context, DateFormatString.values()[dateFormatStringIndex])
            flags = typedArray.getInteger(R.styleable.u_dateFlags, 0)

            typedArray.recycle()
        } else {
            // A view created in code gets the app's default date-time format and no relative
            // labels.
            dateFormat = Util.getDateTimeFormat(context)
            flags = 0
        }
    }

    /**
     * True only when every bit of flag is set; for example, flags 3 contains both 1 and 2, while
     * flags 2 does not contain 1.
     */
    private fun containsFlag(flag: Int) = (flags and flag) == flag

    fun formatDate(date: Long): String {
        if (flags == 0) return dateFormat.format(date)

        // The printed text serves as a String.format template, and the day label lands where that
        // text has a %s.
        val unformattedDate = DateTimeFormat.forPattern(context.getString(R.string.y0)).print(date)

        // flag 1: dates from today
        if (containsFlag(1) && DateUtils.isToday(date)) {
            return String.format(unformattedDate, context.getString(R.string.z0))
        }

        // flag 2: dates from yesterday (one day later is today)
        val calendar = Calendar.getInstance()
        // Adding one day and asking isToday tells whether the date was yesterday; for example,
        // 23:00 yesterday becomes 23:00 today. Calendar.add rolls over month and year ends.
        calendar.timeInMillis = date
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        if (containsFlag(2) && DateUtils.isToday(calendar.timeInMillis)) {
            return String.format(unformattedDate, context.getString(R.string.A0))
        }

        return dateFormat.format(date)
    }

    fun getDate() = date

    fun setDate(date: Long) {
        this.date = date
        text = formatDate(date)
    }

    private fun createDateFormat(context: Context, dateFormatString: DateFormatString): SimpleDateFormat = when (dateFormatString) {
        DateFormatString.DEFAULT -> Util.getDateTimeFormat(context)
        else -> {
            // Postfix patterns hold a quoted %s, which is replaced by a resource string before the
            // pattern is compiled, so that text is printed literally.
            val formatString = if (dateFormatString.postfix) {
                String.format(dateFormatString.format, context.getString(R.string.x))
            } else {
                dateFormatString.format
            }

            EbSimpleDateFormat(context, formatString, LocaleUtils.getInstance().locale)
        }
    }

    /**
     * Entry order must match the indexes used by the XML attribute. DEFAULT's string is never used
     * as a pattern.
     */
    enum class DateFormatString(val format: String, val postfix: Boolean) {
        DEFAULT("DEFAULT", false),
        CAPS_WEEK("'allCaps{EEEE}' '/' dd.MM.yyyy / HH:mm '%s'", true),
        FULL_DATE("dd.MM.yyyy, HH:mm", false),
        FULL_DATE_LINE("dd.MM.yyyy / HH:mm '%s'", true)
    }
}
