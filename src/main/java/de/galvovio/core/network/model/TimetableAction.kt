/*
 * Holds one timing snapshot of a match period read from JSON: the period number, a Joda DateTime,
 * the regular period length, and the minutes and injury minutes elapsed. Every field is private,
 * so outside code can only compare, hash or print an instance. The toString labels reuse the JSON
 * key names.
 */
package de.galvovio.core.network.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class TimetableAction(
    @SerializedName("period")
    private val period: Int? = null,
    @SerializedName("time")
    private val time: DateTime? = null,
    @SerializedName("regular_period_duration")
    private val regularPeriodDuration: Int? = null,
    @SerializedName("minutes_elapsed")
    private val minutesElapsed: Int? = null,
    @SerializedName("injury_time_elapsed")
    private val injuryTimeElapsed: Int? = null
) {

    /**
     * The time check uses Joda DateTime equality, which also compares the chronology, so the same
     * instant in another time zone counts as different.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TimetableAction) return false

        if (period != other.period) return false
        if (time != other.time) return false
        if (regularPeriodDuration != other.regularPeriodDuration) return false
        if (minutesElapsed != other.minutesElapsed) return false
        if (injuryTimeElapsed != other.injuryTimeElapsed) return false

        return true
    }

    /**
     * Nulls count as 0; with only minutesElapsed = 45 set, the hash is 45 * 31 = 1395.
     */
    override fun hashCode(): Int {
        var result = period?.hashCode() ?: 0
        result = 31 * result + (time?.hashCode() ?: 0)
        result = 31 * result + (regularPeriodDuration?.hashCode() ?: 0)
        result = 31 * result + (minutesElapsed?.hashCode() ?: 0)
        result = 31 * result + (injuryTimeElapsed?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TimetableAction(period=$period, time=$time, regular_period_duration=$regularPeriodDuration, minutes_elapsed=$minutesElapsed, injury_time_elapsed=$injuryTimeElapsed)"
    }


}
