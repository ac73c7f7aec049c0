/*
 * Gives Room access to the ScheduleItem table: a bulk upsert of 18-column rows, a clear, and a
 * Callable that turns a query's cursor back into ScheduleItem objects. Writing converts the start
 * time through InstantConverter, the event status to its name, and the three flags to 1 or 0.
 * Reading reverses each conversion, so every write conversion and its read counterpart must stay
 * inverses. Writes run through CoroutinesRoom.execute inside a transaction. The shared insert and
 * delete statements are built once in the constructor.
 */
package de.valvator.android.data.database;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.valvator.android.data.model.EventStatus;
import de.valvator.android.data.model.ScheduleItem;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import java.util.ArrayList;

public final class ScheduleItemDao_Impl implements ScheduleItemDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteStatement;
    private final EntityInsertionAdapter insertionAdapter;

    public ScheduleItemDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<ScheduleItem>(database) {
            @Override
            protected String createQuery() {
                // The 18 placeholders must match the 18 bind calls below one for one. OR REPLACE
                // overwrites a row that clashes with an existing unique or primary key instead of
                // failing.
                return "INSERT OR REPLACE INTO `ScheduleItem` (`matchId`,`matchStartDateTime`,`seasonId`,`tournamentName`,`tournamentId`,`roundName`,`matchName`,`divisionName`,`clubLogoHomeUrl`,`clubLogoAwayUrl`,`homeScore`,`awayScore`,`homeTeamName`,`awayTeamName`,`eventStatus`,`isLive`,`isPastMatch`,`isScheduled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, ScheduleItem scheduleItem) {
                // The int ids and scores are widened to long for binding and read back with
                // getInt.
                supportSQLiteStatement.bindLong(1, scheduleItem.getMatchId());
                // The start time is stored as the long that InstantConverter produces.
                // ScheduleItemsCallable turns it back with toInstant, so both directions must
                // agree.
                supportSQLiteStatement.bindLong(2, InstantConverter.INSTANCE.fromInstant(scheduleItem.getMatchStartDateTime()));
                supportSQLiteStatement.bindLong(3, scheduleItem.getSeasonId());
                supportSQLiteStatement.bindString(4, scheduleItem.getTournamentName());
                supportSQLiteStatement.bindLong(5, scheduleItem.getTournamentId());
                supportSQLiteStatement.bindString(6, scheduleItem.getRoundName());
                supportSQLiteStatement.bindString(7, scheduleItem.getMatchName());
                supportSQLiteStatement.bindString(8, scheduleItem.getDivisionName());
                supportSQLiteStatement.bindString(9, scheduleItem.getClubLogoHomeUrl());
                supportSQLiteStatement.bindString(10, scheduleItem.getClubLogoAwayUrl());
                supportSQLiteStatement.bindLong(11, scheduleItem.getHomeScore());
                supportSQLiteStatement.bindLong(12, scheduleItem.getAwayScore());
                supportSQLiteStatement.bindString(13, scheduleItem.getHomeTeamName());
                supportSQLiteStatement.bindString(14, scheduleItem.getAwayTeamName());
                // The status is stored as its constant name in text. Adding an EventStatus
                // constant needs a case both here and in parseEventStatus, or writing or reading
                // it throws.
                supportSQLiteStatement.bindString(15, ScheduleItemDao_Impl.this.eventStatusToString(scheduleItem.getEventStatus()));
                // Each flag is stored as 1 for true and 0 for false. Reading treats any nonzero
                // value as true.
                supportSQLiteStatement.bindLong(16, scheduleItem.isLive() ? 1L : 0L);
                supportSQLiteStatement.bindLong(17, scheduleItem.isPastMatch() ? 1L : 0L);
                supportSQLiteStatement.bindLong(18, scheduleItem.isScheduled() ? 1L : 0L);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM ScheduleItem";
            }
        };
    }

    // Static accessors used by the callable classes declared outside this file.
    static RoomDatabase getDatabase(ScheduleItemDao_Impl impl) {
        return impl.database;
    }

    static EntityInsertionAdapter getInsertionAdapter(ScheduleItemDao_Impl impl) {
        return impl.insertionAdapter;
    }

    static SharedSQLiteStatement getDeleteStatement(ScheduleItemDao_Impl impl) {
        return impl.deleteStatement;
    }

    /**
     * Lets code without an enclosing instance, such as ScheduleItemsCallable, reach the private
     * status converters through a dao reference.
     */
    static String toEventStatusString(ScheduleItemDao_Impl impl, EventStatus eventStatus) {
        return impl.eventStatusToString(eventStatus);
    }

    static EventStatus toEventStatus(ScheduleItemDao_Impl impl, String value) {
        return impl.parseEventStatus(value);
    }

    /**
     * Switching on a null status throws NullPointerException before any case is tried. The default
     * case throws IllegalArgumentException for a constant that has no case here.
     */
    private String eventStatusToString(EventStatus eventStatus) {
        switch (eventStatus) {
            case PRE_EVENT:
                return "PRE_EVENT";
            case MID_EVENT:
                return "MID_EVENT";
            case POST_EVENT:
                return "POST_EVENT";
            case POSTPONED:
                return "POSTPONED";
            case CANCELED:
                return "CANCELED";
            case UNKNOWN:
                return "UNKNOWN";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + eventStatus);
        }
    }

    /**
     * Matching is exact and case-sensitive. "CANCELED" maps to CANCELED, while "Canceled" or
     * "CANCELLED" throws IllegalArgumentException. A null value throws NullPointerException from
     * the string switch.
     */
    private EventStatus parseEventStatus(String value) {
        switch (value) {
            case "PRE_EVENT":
                return EventStatus.PRE_EVENT;
            case "POST_EVENT":
                return EventStatus.POST_EVENT;
            case "MID_EVENT":
                return EventStatus.MID_EVENT;
            case "UNKNOWN":
                return EventStatus.UNKNOWN;
            case "POSTPONED":
                return EventStatus.POSTPONED;
            case "CANCELED":
                return EventStatus.CANCELED;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
        }
    }

    @Override
    public Object insertAll(final List<ScheduleItem> list, Continuation<? super Unit> continuation) {
        // The true flag runs the callable as a transactional write through CoroutinesRoom.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The whole list is written in one transaction, so a failure on any item rolls
                // back the entire batch.
                ScheduleItemDao_Impl.this.database.beginTransaction();
                try {
                    ScheduleItemDao_Impl.this.insertionAdapter.insert(list);
                    ScheduleItemDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ScheduleItemDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The shared statement is acquired first and released in the outer finally,
                // whatever the transaction does.
                SupportSQLiteStatement statement = ScheduleItemDao_Impl.this.deleteStatement.acquire();
                try {
                    ScheduleItemDao_Impl.this.database.beginTransaction();
                    try {
                        // The number of deleted rows is discarded. On an empty table this commits
                        // with nothing removed.
                        statement.executeUpdateDelete();
                        ScheduleItemDao_Impl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        ScheduleItemDao_Impl.this.database.endTransaction();
                    }
                } finally {
                    ScheduleItemDao_Impl.this.deleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        // The empty list reports that no type converters are declared for this DAO.
        // InstantConverter is instead called directly through its INSTANCE.
        return Collections.emptyList();
    }

    /**
     * Reads every row of the assigned query into ScheduleItem objects. Both fields must be set
     * before call. The query is released at the end, so each instance serves a single call.
     */
    static class ScheduleItemsCallable implements Callable<List<ScheduleItem>> {
        RoomSQLiteQuery query;
        ScheduleItemDao_Impl dao;

        @Override
        public List<ScheduleItem> call() {
            // Because this nested class is static, it reaches the database and the status parser
            // through the dao it holds.
            Cursor cursor = DBUtil.query(ScheduleItemDao_Impl.getDatabase(this.dao), this.query, false, null);
            try {
                // Indexes are found by name, so any column order works. The query must still
                // return all 18 columns, or getColumnIndexOrThrow throws.
                int matchIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "matchId");
                int matchStartDateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "matchStartDateTime");
                int seasonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seasonId");
                int tournamentNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tournamentName");
                int tournamentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tournamentId");
                int roundNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roundName");
                int matchNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "matchName");
                int divisionNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "divisionName");
                int clubLogoHomeUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clubLogoHomeUrl");
                int clubLogoAwayUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "clubLogoAwayUrl");
                int homeScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeScore");
                int awayScoreIndex = CursorUtil.getColumnIndexOrThrow(cursor, "awayScore");
                int homeTeamNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "homeTeamName");
                int awayTeamNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "awayTeamName");
                int eventStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "eventStatus");
                int isLiveIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isLive");
                int isPastMatchIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isPastMatch");
                int isScheduledIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isScheduled");
                // The list is presized to the row count. No rows gives an empty list.
                ArrayList result = new ArrayList(cursor.getCount());
                while (cursor.moveToNext()) {
                    // The constructor arguments follow the insert's column order. The time goes
                    // through toInstant, the status through parseEventStatus, and each flag
                    // becomes true for any nonzero value, so 2 also reads as true.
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
                // The cursor is closed and the query returned to Room's pool even when a
                // conversion throws, for example on an unknown status string.
                cursor.close();
                this.query.release();
            }
        }
    }
}
