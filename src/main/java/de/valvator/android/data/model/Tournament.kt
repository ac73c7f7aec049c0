package de.valvator.android.data.model

/**
 * Ids are not declaration order; keep them unique, since associateBy keeps only the last entry per
 * id.
 */
enum class Tournament(val id: Int) {
    NONE(0),
    BUNDESLIGA_1(1),
    CHAMPIONS_LEAGUE(2),
    CHAMPIONS_LEAGUE_QUALIFYING(29),
    DFB_CUP(3),
    EUROPE_LEAGUE(4),
    EUROPE_LEAGUE_QUALIFYING(19),
    BUNDESLIGA_2(9),
    BUNDESLIGA_1_RELEGATION(10),
    BUNDESLIGA_2_RELEGATION(11),
    BUNDESLIGA_3(12),
    FRIENDLY_GAME_BVB(15);

    companion object {
        // Create a map for quick lookup
        private val map = Tournament.entries.associateBy { it.id }

        // Function to get Tournament by ID
        fun fromId(id: Int): Tournament {
            // Unknown ids give NONE instead of throwing.
            return map[id] ?: NONE
        }
    }
}
