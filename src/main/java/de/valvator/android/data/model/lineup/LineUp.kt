package de.valvator.android.data.model.lineup

/**
 * Both line-ups of a match, the own club's first, with each side's substitutions.
 */
data class LineUp(
    val bvbTeam: Team,
    val opponentTeam: Team,
    val bvbSubstitutions: List<Substitution>,
    val opponentSubstitutions: List<Substitution>
)
