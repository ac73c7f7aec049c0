/*
 * Orders line-up players by formation position so that they read row by row for a given formation
 * code. The private table turns a code into rows of position numbers and can flip them end to end.
 * sortPlayersByFormation flattens those rows into one sequence and sorts the players by their
 * index in it. Nothing is cached, so every call rebuilds the table.
 */
package de.valvator.android.data.repositories.converters

import com.google.firebase.crashlytics.FirebaseCrashlytics
import de.valvator.android.data.model.lineup.LineUpPlayer

object FormationSorter {

    /**
     * Returns the rows for a code, each row a list of position numbers. Every known table and the
     * fallback end with the single row [1], and code 0 gives no rows at all.
     */
    private fun buildFormationLines(formationCode: Int, isGoalieOnTop: Boolean) = run {
        val originalOrderedLineUp: List<List<Int>> = when (formationCode) {
            0 -> emptyList()
            433 -> listOf(listOf(11, 9, 10), listOf(8, 4, 7), listOf(3, 6, 5, 2), listOf(1))
            4411 -> listOf(listOf(9), listOf(10), listOf(11, 8, 4, 7), listOf(3, 6, 5, 2), listOf(1))
            41212 -> listOf(listOf(9, 10), listOf(8), listOf(11, 7), listOf(4), listOf(3, 6, 5, 2), listOf(1))
            4312 -> listOf(listOf(10, 9), listOf(8), listOf(11, 4, 7), listOf(3, 6, 5, 2), listOf(1))
            4321 -> listOf(listOf(9), listOf(11, 10), listOf(7, 4, 8), listOf(3, 6, 5, 2), listOf(1))
            4231 -> listOf(listOf(9), listOf(11, 10, 7), listOf(4, 8), listOf(3, 6, 5, 2), listOf(1))
            4222 -> listOf(listOf(9, 10), listOf(11, 7), listOf(8, 4), listOf(3, 6, 5, 2), listOf(1))
            4240 -> listOf(listOf(11, 10, 9, 7), listOf(8, 4), listOf(3, 6, 5, 2), listOf(1))
            4141 -> listOf(listOf(9), listOf(11, 10, 8, 7), listOf(4), listOf(3, 6, 5, 2), listOf(1))
            4132 -> listOf(listOf(10, 9), listOf(11, 8, 7), listOf(4), listOf(3, 6, 5, 2), listOf(1))
            343 -> listOf(listOf(11, 9, 10), listOf(3, 8, 7, 2), listOf(4, 5, 6), listOf(1))
            3511 -> listOf(listOf(9), listOf(10), listOf(3, 8, 11, 7, 2), listOf(4, 5, 6), listOf(1))
            3421 -> listOf(listOf(9), listOf(11, 10), listOf(3, 8, 7, 2), listOf(4, 5, 6), listOf(1))
            3412 -> listOf(listOf(11, 10), listOf(9), listOf(3, 8, 7, 2), listOf(4, 5, 6), listOf(1))
            3331 -> listOf(listOf(9), listOf(11, 7, 10), listOf(3, 8, 2), listOf(4, 5, 6), listOf(1))
            3241 -> listOf(listOf(9), listOf(11, 8, 7, 10), listOf(3, 2), listOf(4, 5, 6), listOf(1))
            3142 -> listOf(listOf(10, 9), listOf(3, 11, 7, 2), listOf(8), listOf(6, 4, 5), listOf(1))
            352 -> listOf(listOf(9, 10), listOf(3, 8, 11, 7, 2), listOf(4, 5, 6), listOf(1))
            442 -> listOf(listOf(9, 10), listOf(11, 8, 4, 7), listOf(3, 6, 5, 2), listOf(1))
            451 -> listOf(listOf(9), listOf(11, 8, 10, 4, 7), listOf(3, 6, 5, 2), listOf(1))
            532 -> listOf(listOf(9, 10), listOf(11, 8, 7), listOf(3, 4, 5, 6, 2), listOf(1))
            541 -> listOf(listOf(9), listOf(11, 10, 8, 7), listOf(3, 4, 5, 6, 2), listOf(1))
            31213 -> listOf(listOf(11, 9, 10), listOf(7), listOf(3, 2), listOf(8), listOf(4, 5, 6), listOf(1))
            31312 -> listOf(listOf(11, 10), listOf(9), listOf(3, 8, 2), listOf(7), listOf(4, 5, 6), listOf(1))
            else -> {
                // An unknown code is not thrown: the exception is only recorded with Crashlytics,
                // and the same rows as code 442 are used instead.
                IllegalArgumentException("Unknown formationCode: $formationCode").apply {
                    FirebaseCrashlytics.getInstance().recordException(this)
                }
                listOf(listOf(9, 10), listOf(11, 8, 4, 7), listOf(3, 6, 5, 2), listOf(1))
            }
        }

        // Reverses the order of the lines as well as the order inside each line
        if (isGoalieOnTop) {
            // For 433 this gives [[1],[2,5,6,3],[7,4,8],[10,9,11]], so the row [1] moves from last
            // to first.
            originalOrderedLineUp.reversed().map { it.reversed() }
        } else {
            originalOrderedLineUp
        }
    }

    fun sortPlayersByFormation(
        players: List<LineUpPlayer>,
        formationCode: Int,
        isGoalieOnTop: Boolean
    ): List<LineUpPlayer> {
        val formationLines = buildFormationLines(formationCode, isGoalieOnTop)
        // Players are ranked by their index in the flattened rows. For 433 unflipped that order is
        // 11,9,10,8,4,7,3,6,5,2,1, so position 1 sorts last. A position not in the rows gets -1
        // and sorts first. The sort is stable, so players with equal positions, and every player
        // under code 0, keep their input order.
        return players.sortedBy { player ->
            formationLines.flatten().indexOf(player.formationPosition)
        }
    }
}
