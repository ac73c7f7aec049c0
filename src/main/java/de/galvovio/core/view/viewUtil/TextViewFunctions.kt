/*
 * Holds a private Joda formatter for day, month, year and time.
 */
package de.galvovio.core.view.viewUtil

import org.joda.time.format.DateTimeFormat

class TextViewFunctions {
    companion object {
        private val NEWS_DATE_FORMATTER = DateTimeFormat.forPattern("dd.MM.yyyy, HH:mm")
    }
}
