/*
 * Formats a LocalDate with any pattern in the current app locale. A LocalDate has no time, so
 * pattern fields such as HH throw a DateTimeException.
 */
package de.valvator.android.extensions

import de.valvator.android.data.repositories.LanguageRepository
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

fun LocalDate.formatWithPattern(pattern: String): String =
        DateTimeFormatter.ofPattern(pattern)
                .withLocale(LanguageRepository.getCurrentLocale())
                .withZone(ZoneId.systemDefault())
                .format(this)
