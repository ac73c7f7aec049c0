package de.valvator.android.data.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.valvator.android.data.model.ScheduleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Turns every row of the given query into a ScheduleItem. Each column index is requested by name
 * rather than by position.
 */
class ScheduleItemDao_Impl$5 implements Callable<List<ScheduleItem>> {
    RoomSQLiteQuery query;
    ScheduleItemDao_Impl dao;

    @Override
    public List<ScheduleItem> call() {
        Cursor cursor = DBUtil.query(ScheduleItemDao_Impl.getDatabase(this.dao), this.query, false, null);
        try {
            int matchIdIndex = CursorUtil.d(cursor, "matchId");
            int matchStartDateTimeIndex = CursorUtil.d(cursor, "matchStartDateTime");
            int seasonIdIndex = CursorUtil.d(cursor, "seasonId");
            int tournamentNameIndex = CursorUtil.d(cursor, "tournamentName");
            int tournamentIdIndex = CursorUtil.d(cursor, "tournamentId");
            int roundNameIndex = CursorUtil.d(cursor, "roundName");
            int matchNameIndex = CursorUtil.d(cursor, "matchName");
            int divisionNameIndex = CursorUtil.d(cursor, "divisionName");
            int clubLogoHomeUrlIndex = CursorUtil.d(cursor, "clubLogoHomeUrl");
            int clubLogoAwayUrlIndex = CursorUtil.d(cursor, "clubLogoAwayUrl");
            int homeScoreIndex = CursorUtil.d(cursor, "homeScore");
            int awayScoreIndex = CursorUtil.d(cursor, "awayScore");
            int homeTeamNameIndex = CursorUtil.d(cursor, "homeTeamName");
            int awayTeamNameIndex = CursorUtil.d(cursor, "awayTeamName");
            int eventStatusIndex = CursorUtil.d(cursor, "eventStatus");
            int isLiveIndex = CursorUtil.d(cursor, "isLive");
            int isPastMatchIndex = CursorUtil.d(cursor, "isPastMatch");
            int isScheduledIndex = CursorUtil.d(cursor, "isScheduled");
            // The list is presized to the row count. A query with no rows returns an empty list.
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // An eventStatus text that parseEventStatus does not know throws
                // IllegalArgumentException and aborts the whole read, not just this row. Any
                // nonzero flag value, 2 as well as 1, reads as true.
                result.add(new ScheduleItem(cursor.getInt(matchIdIndex),
                        InstantConverter.INSTANCE.toInstant(cursor.getLong(matchStartDateTimeIndex)),
                        cursor.getInt(seasonIdIndex), cursor.getString(tournamentNameIndex),
                        cursor.getInt(tournamentIdIndex), cursor.getString(roundNameIndex),
                        cursor.getString(matchNameIndex), cursor.getString(divisionNameIndex),
                        cursor.getString(clubLogoHomeUrlIndex), cursor.getString(clubLogoAwayUrlIndex),
                        cursor.getInt(homeScoreIndex), cursor.getInt(awayScoreIndex),
                        cursor.getString(homeTeamNameIndex), cursor.getString(awayTeamNameIndex),
                        ScheduleItemDao_Impl.toEventStatus(this.dao, cursor.getString(eventStatusIndex)),
                        cursor.getInt(isLiveIndex) != 0, cursor.getInt(isPastMatchIndex) != 0,
                        cursor.getInt(isScheduledIndex) != 0));
            }
            return result;
        } finally {
            // The cursor is closed in finally even when a row fails to convert.
            cursor.close();
            this.query.g();
        }
    }
}
