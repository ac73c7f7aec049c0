package de.valvator.android.data.model.statisitcs

/**
 * A statistic shown in a match's statistics list, either of a team ([TeamStatisticType]) or of its
 * players ([PlayerStatisticType]).
 */
interface StatisticType

enum class TeamStatisticType : StatisticType {
    BALL_POSSESSION, CORNERS, DUEL_RATE, DUELS_WON, FOULS, OFFSIDES, PASS_ACCURACY,
    RED_CARDS, SHOTS, SHOTS_ON_GOAL, YELLOW_CARDS, YELLOW_RED_CARDS
}

enum class PlayerStatisticType : StatisticType {
    TOUCHES, PASS_ACCURACY, PASSES, SHOTS, DUELS_WON
}
