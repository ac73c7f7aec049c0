/*
 * Describes a tournament season schedule in which every id, name and round count is a nullable
 * String, unlike Season's Int fields, and no field carries a @SerializedName key. Only divisions
 * is public; the other six fields serve only equality, hashing and the snake_case string form.
 */
package de.galvovio.core.network.model

class TournamentSchedule(
    private val seasonId: String? = null,
    private val seasonName: String? = null,
    private val tournamentName: String? = null,
    private val tournamentHandle: String? = null,
    private val numberOfRounds: String? = null,
    val divisions: ArrayList<Division>? = null,
    private val tournamentId: String? = null
) {

    /**
     * Compares all seven fields; the divisions check uses ArrayList element comparison, so it
     * depends on Division's equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TournamentSchedule) return false

        if (seasonId != other.seasonId) return false
        if (seasonName != other.seasonName) return false
        if (tournamentName != other.tournamentName) return false
        if (tournamentHandle != other.tournamentHandle) return false
        if (numberOfRounds != other.numberOfRounds) return false
        if (divisions != other.divisions) return false
        if (tournamentId != other.tournamentId) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31 and counts nulls as 0; if only
     * tournamentId = "1" is set, the earlier zeros stay 0 and the result is 49.
     */
    override fun hashCode(): Int {
        var result = seasonId?.hashCode() ?: 0
        result = 31 * result + (seasonName?.hashCode() ?: 0)
        result = 31 * result + (tournamentName?.hashCode() ?: 0)
        result = 31 * result + (tournamentHandle?.hashCode() ?: 0)
        result = 31 * result + (numberOfRounds?.hashCode() ?: 0)
        result = 31 * result + (divisions?.hashCode() ?: 0)
        result = 31 * result + (tournamentId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TournamentSchedule(season_id=$seasonId, season_name=$seasonName, tournament_name=$tournamentName, " +
                "tournament_handle=$tournamentHandle, number_of_rounds=$numberOfRounds, divisions=$divisions, " +
                "tournament_id=$tournamentId)"
    }


}
