/*
 * Gives Room access to the SeasonLookUp table, whose rows link a season id and name to a
 * tournament id. Inserts, deletes and the lookups by season name or tournament id are suspend
 * calls run through CoroutinesRoom.execute. getDistinctSeasonNames, getAll and getHighestSeasonId
 * instead run on the calling thread and block until the cursor is read. The shared insert and
 * delete statements are built once in the constructor and reused by every write.
 */
package de.valvator.android.data.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.valvator.android.data.model.SeasonLookUp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class SeasonLookUpDao_Impl implements SeasonLookUpDao {
    private final RoomDatabase database;
    private final SharedSQLiteStatement deleteStatement;
    private final EntityInsertionAdapter insertionAdapter;

    public SeasonLookUpDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<SeasonLookUp>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE makes a row that clashes with an existing unique or primary key
                // replace it, so reinserting the same lookup updates it instead of failing.
                return "INSERT OR REPLACE INTO `SeasonLookUp` (`id`,`seasonId`,`seasonName`,`tournamentId`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, SeasonLookUp seasonLookUp) {
                // The bind positions follow the column list: 1 id, 2 seasonId, 3 seasonName, 4
                // tournamentId.
                supportSQLiteStatement.bindString(1, seasonLookUp.getId());
                supportSQLiteStatement.bindLong(2, seasonLookUp.getSeasonId());
                supportSQLiteStatement.bindString(3, seasonLookUp.getSeasonName());
                supportSQLiteStatement.bindLong(4, seasonLookUp.getTournamentId());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM SeasonLookUp";
            }
        };
    }

    // Static accessors used by the callable classes declared outside this file.
    static RoomDatabase getDatabase(SeasonLookUpDao_Impl impl) {
        return impl.database;
    }

    static EntityInsertionAdapter getInsertionAdapter(SeasonLookUpDao_Impl impl) {
        return impl.insertionAdapter;
    }

    static SharedSQLiteStatement getDeleteStatement(SeasonLookUpDao_Impl impl) {
        return impl.deleteStatement;
    }

    @Override
    public Object insertAll(final List<SeasonLookUp> list, Continuation<? super Unit> continuation) {
        // The true flag runs the callable as a transactional write.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The whole list is written in one transaction, so either every row lands or none
                // does.
                SeasonLookUpDao_Impl.this.database.beginTransaction();
                try {
                    SeasonLookUpDao_Impl.this.insertionAdapter.insert(list);
                    SeasonLookUpDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    SeasonLookUpDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired before the transaction and released in the outer
                // finally, even if the transaction fails.
                SupportSQLiteStatement statement = SeasonLookUpDao_Impl.this.deleteStatement.acquire();
                try {
                    SeasonLookUpDao_Impl.this.database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        SeasonLookUpDao_Impl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        SeasonLookUpDao_Impl.this.database.endTransaction();
                    }
                } finally {
                    SeasonLookUpDao_Impl.this.deleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getBySeasonName(String seasonName, Continuation<? super List<SeasonLookUp>> continuation) {
        // Only one placeholder is declared, so exactly one argument is bound. The equality uses
        // SQLite's default case-sensitive comparison, so "2023" does not match " 2023".
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SeasonLookUp WHERE seasonName = ?", 1);
        query.bindString(1, seasonName);
        // The false flag marks this as a plain read. A cancellation signal is created for the
        // suspended call.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<SeasonLookUp>>() {
            @Override
            public List<SeasonLookUp> call() {
                Cursor cursor = DBUtil.query(SeasonLookUpDao_Impl.this.database, query, false, null);
                try {
                    // The four column indexes are resolved by name before iterating. A missing
                    // column throws.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int seasonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seasonId");
                    int seasonNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seasonName");
                    int tournamentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tournamentId");
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new SeasonLookUp(cursor.getString(idIndex), cursor.getInt(seasonIdIndex), cursor.getString(seasonNameIndex), cursor.getInt(tournamentIdIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    // The cursor is closed before the pooled query is released.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public List<String> getDistinctSeasonNames() {
        // DISTINCT collapses repeated names, and DESC sorts them as text. For example, "2023/24"
        // comes before "2022/23", and "9" comes before "10".
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT distinct seasonName FROM SeasonLookUp ORDER BY seasonName DESC", 0);
        // Room checks that this blocking query is not issued from inside a suspending transaction
        // before the query runs on the calling thread.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // Column 0 is the only selected column, seasonName.
                result.add(cursor.getString(0));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Object getByTournamentId(int tournamentId, Continuation<? super List<SeasonLookUp>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SeasonLookUp WHERE tournamentId = ?", 1);
        // The int tournamentId is widened to long for binding. No matching rows yields an empty
        // list.
        query.bindLong(1, tournamentId);
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<SeasonLookUp>>() {
            @Override
            public List<SeasonLookUp> call() {
                Cursor cursor = DBUtil.query(SeasonLookUpDao_Impl.this.database, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int seasonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seasonId");
                    int seasonNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seasonName");
                    int tournamentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tournamentId");
                    ArrayList result = new ArrayList(cursor.getCount());
                    // Rows become SeasonLookUp objects in the same field order as in
                    // getBySeasonName.
                    while (cursor.moveToNext()) {
                        result.add(new SeasonLookUp(cursor.getString(idIndex), cursor.getInt(seasonIdIndex), cursor.getString(seasonNameIndex), cursor.getInt(tournamentIdIndex)));
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public List<SeasonLookUp> getAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM SeasonLookUp", 0);
        // This read blocks the caller, unlike the suspend variants above.
        this.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int seasonIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seasonId");
            int seasonNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seasonName");
            int tournamentIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tournamentId");
            ArrayList result = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(new SeasonLookUp(cursor.getString(idIndex), cursor.getInt(seasonIdIndex), cursor.getString(seasonNameIndex), cursor.getInt(tournamentIdIndex)));
            }
            return result;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Integer getHighestSeasonId(int tournamentId) {
        // MAX over no matching rows still yields one row whose value is NULL.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT MAX(seasonId) AS highestSeasonId FROM SeasonLookUp WHERE tournamentId = ?", 1);
        query.bindLong(1, tournamentId);
        this.database.assertNotSuspendingTransaction();
        Integer highestSeasonId = null;
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            // The isNull check turns that NULL into a null return. For tournament rows with
            // seasonIds 3 and 7 this returns 7, and for a tournament with no rows it returns null.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                highestSeasonId = Integer.valueOf(cursor.getInt(0));
            }
            return highestSeasonId;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The empty list reports that no type converters are declared, since every column is text or
     * an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
