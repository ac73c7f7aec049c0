/*
 * Holds the line-up screen's match facts and season id, both null until set.
 */
package de.valvator.android.screens.lineup

import de.valvator.android.data.model.MatchFacts

internal data class LineUpUiState(
    val matchFacts: MatchFacts? = null,
    val currentSeasonId: Int? = null
)
