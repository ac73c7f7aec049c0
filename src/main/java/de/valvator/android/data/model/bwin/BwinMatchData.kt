/*
 * Identifies a match by tournament id and date, defaulting to -1 and the date at construction.
 */
package de.valvator.android.data.model.bwin

import org.threeten.bp.LocalDate

data class BwinMatchData(
        val tournamentId: Int = -1,
        val matchDate: LocalDate = LocalDate.now()
)
