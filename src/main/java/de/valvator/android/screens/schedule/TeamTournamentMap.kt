package de.valvator.android.screens.schedule

import de.valvator.android.data.model.Tournament

/**
 * Main and qualifying lists together make up the default selection in ScheduleUiState. The
 * third-division list is kept separate.
 */
val mainTournaments =
    listOf(
        Tournament.BUNDESLIGA_1,
        Tournament.DFB_CUP,
        Tournament.CHAMPIONS_LEAGUE,
        Tournament.EUROPE_LEAGUE,
        Tournament.FRIENDLY_GAME_BVB
    )

val thirdDivisionTournaments =
    listOf(
        Tournament.BUNDESLIGA_3
    )

val qualifyingTournaments =
    listOf(
        Tournament.BUNDESLIGA_1_RELEGATION,
        Tournament.CHAMPIONS_LEAGUE_QUALIFYING,
        Tournament.EUROPE_LEAGUE_QUALIFYING
    )

/**
 * The tournaments behind the FIRST_TEAM tag: the first team's main competitions (qualifying rounds
 * count toward it as well, see FilterStatusFragment).
 */
val firstTeamTournaments = mainTournaments

/**
 * The tournaments behind the U23 tag: the U23 plays in the third division.
 */
val u23Tournaments = thirdDivisionTournaments
