/*
 * Reads and writes MessageCenterNewsReadStatusInfo rows for Room. InsertionAdapter binds an
 * entity's id and its read status, turned into a String by converters, into an INSERT OR REPLACE
 * statement. ByIdCallable and AllCallable run their query against database and rebuild each row as
 * an entity with the reverse conversion. The adapter and both callables reach the DAO through
 * their daoImpl field, so that field and the DAO's database and converters must be set before bind
 * or call runs.
 */
package de.valvator.android.data.database;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatusInfo;
import android.database.Cursor;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatus;
import java.util.concurrent.Callable;
import java.util.ArrayList;
import java.util.List;

public final class MessageCenterNewsReadStatusInfoDao_Impl implements MessageCenterNewsReadStatusInfoDao {
  /**
   * The nested adapter and callables read these fields directly.
   */
  RoomDatabase database;

  /**
   * Converts in both directions: fromReadStatus when binding parameter 2, and toReadStatus when
   * reading the readStatus column.
   */
  Converters converters;


  static class InsertionAdapter extends EntityInsertionAdapter<MessageCenterNewsReadStatusInfo> {
      MessageCenterNewsReadStatusInfoDao_Impl daoImpl;

      @Override
      public String createQuery() {
        // Parameter 1 is id and parameter 2 is readStatus, the order in which bind fills them.
        return "INSERT OR REPLACE INTO `MessageCenterNewsReadStatusInfo` (`id`,`readStatus`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MessageCenterNewsReadStatusInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final String _tmp;
        // A null result from the converter is bound as SQL NULL rather than as a string.
        _tmp = this.daoImpl.converters.fromReadStatus(value.getReadStatus());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
      }

      protected InsertionAdapter() {
        super(null);
      }
    }

  static class ByIdCallable implements Callable<MessageCenterNewsReadStatusInfo> {
      RoomSQLiteQuery query;
      MessageCenterNewsReadStatusInfoDao_Impl daoImpl;

      @Override
      protected void finalize() {
        // query.release() runs only when this object is garbage-collected, so its timing depends on the
        // collector.
        query.release();
      }

      @Override
      public MessageCenterNewsReadStatusInfo call() {
        // Runs the prepared query. The cursor is closed in finally whether mapping succeeds or
        // throws.
        final Cursor _cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
          // Column positions are looked up by name once, before any row is read, and an absent
          // column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final MessageCenterNewsReadStatusInfo _result;
          // Only the first row is used. With no rows the result is null rather than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final MessageCenterNewsReadStatus _tmpReadStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadStatus);
            _tmpReadStatus = this.daoImpl.converters.toReadStatus(_tmp);
            _result = new MessageCenterNewsReadStatusInfo(_tmpId,_tmpReadStatus);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }

  static class AllCallable implements Callable<List<MessageCenterNewsReadStatusInfo>> {
      RoomSQLiteQuery query;
      MessageCenterNewsReadStatusInfoDao_Impl daoImpl;

      @Override
      protected void finalize() {
        // As in ByIdCallable, the query is released only when the collector finalizes this object.
        query.release();
      }

      @Override
      public List<MessageCenterNewsReadStatusInfo> call() {
        final Cursor _cursor = DBUtil.query(daoImpl.database, query, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          // Sized to the row count, so adding every row needs no growth.
          final List<MessageCenterNewsReadStatusInfo> _result = new ArrayList<MessageCenterNewsReadStatusInfo>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once. No rows
          // give an empty list, not null.
          while(_cursor.moveToNext()) {
            final MessageCenterNewsReadStatusInfo _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final MessageCenterNewsReadStatus _tmpReadStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfReadStatus);
            _tmpReadStatus = this.daoImpl.converters.toReadStatus(_tmp);
            _item = new MessageCenterNewsReadStatusInfo(_tmpId,_tmpReadStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }
}
