/*
 * Formats Instants as display strings. Each function renders the instant in the device's default
 * time zone with the current locale from LanguageRepository. As a result, the same instant can
 * show a different day near midnight in another zone.
 */
package de.valvator.android.extensions

import de.valvator.android.data.repositories.LanguageRepository
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

fun Instant.toIsoDate(): String {
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd").withLocale(LanguageRepository.getCurrentLocale())
    val timeZone = ZoneId.systemDefault()
    return formatter.withZone(timeZone).format(this)
}

/**
 * The pattern is purely numeric: two-digit day and month and a four-digit year, separated by dots.
 */
fun Instant.toGermanDate(): String {
    val formatter = DateTimeFormatter.ofPattern("dd.MM.yyyy").withLocale(LanguageRepository.getCurrentLocale())
    val timeZone = ZoneId.systemDefault()
    return formatter.withZone(timeZone).format(this)
}

fun Instant.toLongGermanDate(): String {
    // MMMM prints the full month name in the current locale, and there is no space after the day's
    // dot.
    val formatter = DateTimeFormatter.ofPattern("dd.MMMM yyyy").withLocale(LanguageRepository.getCurrentLocale())
    val timeZone = ZoneId.systemDefault()
    return formatter.withZone(timeZone).format(this)
}

fun Instant.toTime(): String {
    val formatter = DateTimeFormatter.ofPattern("HH:mm").withLocale(LanguageRepository.getCurrentLocale())
    val timeZone = ZoneId.systemDefault()
    return formatter.withZone(timeZone).format(this)
}

fun Instant.toWeekdayAndDate(): String {
    // The short weekday is printed with a trailing space and every dot removed, so an abbreviation
    // such as "Mo." becomes "Mo ". Dots in the second part stay.
    val firstPart = DateTimeFormatter.ofPattern("EE ").withLocale(LanguageRepository.getCurrentLocale())
            .withZone(ZoneId.systemDefault()).format(this).replace(".", "")

    val secondPart = DateTimeFormatter.ofPattern("dd. MMM").withLocale(LanguageRepository.getCurrentLocale())
            .withZone(ZoneId.systemDefault()).format(this)

    return firstPart + secondPart
}
