package de.valvator.android.data.repositories.converters

import de.valvator.android.data.model.bwin.BwinOdds
import de.valvator.android.network.bwin.model.Fixture
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter

object BwinOddsConverter {

    // The odds are taken from the earliest BVB fixture that starts after the beginning of the match date.
    fun convert(fixture: Fixture, matchDate: LocalDate): BwinOdds {
        // When the match date is already past, no fixture is chosen, so the odds fall back to -1
        // and the link takes the competition branch.
        val item = if (LocalDate.now().isAfter(matchDate)) {
            // The match is in the past
            null
        } else {
            // minByOrNull compares the raw startDateTime strings, so the pick is only the earliest
            // in time while all of them share one fixed-width format. No matching fixture gives
            // null.
            fixture.items
                .asSequence()
                .filter { it.isBvbHome() }
                .filter { it.participant.name.text.contains("Dortmund") }
                .filter { LocalDateTime.parse( it.startDateTime, DateTimeFormatter.ISO_DATE_TIME).isAfter(matchDate.atStartOfDay()) }
                .minByOrNull { it.startDateTime }
        }

        // Both the market and the option are matched by exact name. A miss at any step leaves the
        // odds at -1.
        val market = item?.markets?.firstOrNull { it.name.text == "Spielresultat" }
        val dortmund = market?.options?.firstOrNull { it.name.text == "Borussia Dortmund" }

        // Default to -1 if the field is empty
        val odds = dortmund?.price?.odds?.toFloat() ?: -1f

        // An event link needs the fixture's id number. Without one, the competition page is linked
        // instead.
        val url = if (item?.id?.number != null) {
            "https://sports.bwin.de/de/sports/events/${item.id?.slug}"
        } else {
            "https://sports.bwin.de/de/sports/4/betting/17/${item?.competition?.slug.orEmpty()}"
        }

        return BwinOdds(odds, url, "")
    }
}
