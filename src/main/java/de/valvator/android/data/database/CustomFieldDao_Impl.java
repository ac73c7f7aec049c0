/*
 * Gives suspending Room access to the customField table: a bulk upsert of key/value rows, a read
 * of every row, and a clear. Each public operation wraps its work in a Callable and passes it to
 * CoroutinesRoom.execute, which runs it as a suspend call and resumes the given continuation with
 * the result. The constructor builds the insertion adapter and the delete statement once, and
 * every later call reuses them.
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

import de.valvator.android.data.model.CustomField;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class CustomFieldDao_Impl implements CustomFieldDao {
    private final RoomDatabase database;
    /**
     * Holds the DELETE statement compiled once for this database; each use must acquire it and
     * later release it so it can be reused.
     */
    private final SharedSQLiteStatement deleteStatement;
    /**
     * Binds each CustomField into the shared INSERT OR REPLACE statement built in the constructor.
     */
    private final EntityInsertionAdapter insertionAdapter;

    public CustomFieldDao_Impl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CustomField>(database) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that clashes with an existing unique or primary key
                // overwrites that row instead of failing. If key is such a column, inserting key
                // "a" twice leaves one row holding the later value.
                return "INSERT OR REPLACE INTO `customField` (`key`,`value`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, CustomField customField) {
                // Positions are 1-based and must follow the column list in the query: 1 is key and
                // 2 is value.
                supportSQLiteStatement.bindString(1, customField.getKey());
                supportSQLiteStatement.bindString(2, customField.getValue());
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM customField";
            }
        };
    }

    // Static accessors used by the callable classes declared outside this file.
    static RoomDatabase getDatabase(CustomFieldDao_Impl impl) {
        return impl.database;
    }

    static EntityInsertionAdapter getInsertionAdapter(CustomFieldDao_Impl impl) {
        return impl.insertionAdapter;
    }

    static SharedSQLiteStatement getDeleteStatement(CustomFieldDao_Impl impl) {
        return impl.deleteStatement;
    }

    @Override
    public Object insertAll(final List<CustomField> list, Continuation<? super Unit> continuation) {
        // The true flag tells CoroutinesRoom that the callable writes inside a transaction. The
        // result goes to the continuation instead of being returned directly.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // One transaction covers the whole list. If any insert throws, endTransaction runs
                // without setTransactionSuccessful and every row of this batch is rolled back.
                CustomFieldDao_Impl.this.database.beginTransaction();
                try {
                    // The adapter binds and executes each element in list order. An empty list
                    // commits an empty transaction.
                    CustomFieldDao_Impl.this.insertionAdapter.insert(list);
                    CustomFieldDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    CustomFieldDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<CustomField>> continuation) {
        // The query takes 0 bound arguments and comes from Room's pool, so the finally block below
        // must release it.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM customField", 0);
        // The false flag marks this as a plain read with no transaction.
        return CoroutinesRoom.execute(this.database, false, DBUtil.createCancellationSignal(), new Callable<List<CustomField>>() {
            @Override
            public List<CustomField> call() {
                Cursor cursor = DBUtil.query(CustomFieldDao_Impl.this.database, query, false, null);
                try {
                    // Column indexes are resolved by name once before the loop. A missing column
                    // throws instead of reading the wrong field.
                    int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "key");
                    int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value");
                    // The list is presized to the row count. An empty table yields an empty list,
                    // never null.
                    ArrayList result = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(new CustomField(cursor.getString(keyIndex), cursor.getString(valueIndex)));
                    }
                    return result;
                } finally {
                    // The cursor is closed before the query goes back to the pool, so a reused
                    // query object never backs a live cursor.
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    /**
     * Clears customField through the shared delete statement.
     */
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is acquired outside the transaction, and the outer finally
                // releases it even if beginning the transaction throws.
                SupportSQLiteStatement statement = CustomFieldDao_Impl.this.deleteStatement.acquire();
                try {
                    CustomFieldDao_Impl.this.database.beginTransaction();
                    try {
                        // The count of removed rows is ignored. An empty table still commits.
                        statement.executeUpdateDelete();
                        CustomFieldDao_Impl.this.database.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        CustomFieldDao_Impl.this.database.endTransaction();
                    }
                } finally {
                    CustomFieldDao_Impl.this.deleteStatement.release(statement);
                }
            }
        }, continuation);
    }

    public static List<Class<?>> getRequiredConverters() {
        // No type converters are needed, because both columns are plain text.
        return Collections.emptyList();
    }
}
