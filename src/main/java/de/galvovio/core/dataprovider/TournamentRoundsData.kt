/*
 * Holds a SparseArray of TournamentRoundsItem entries keyed by int, initially empty.
 */
package de.galvovio.core.dataprovider

import android.util.SparseArray

class TournamentRoundsData : BaseDataSubModule() {

    private val tournamentRounds = SparseArray<TournamentRoundsItem>()
}
