package de.valvator.android.data.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatus;
import de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatusInfo;

import java.util.concurrent.Callable;

class MessageCenterNewsReadStatusInfoDao_Impl$2 implements Callable<MessageCenterNewsReadStatusInfo> {
  RoomSQLiteQuery query;
  MessageCenterNewsReadStatusInfoDao_Impl daoImpl;

  @Override
  protected void finalize() {
    // query.h() runs only when this object is garbage-collected, so its timing depends on the
    // collector.
    query.h();
  }

  @Override
  public MessageCenterNewsReadStatusInfo call() {
    final Cursor _cursor = DBUtil.b(daoImpl.database, query, false, null);
    try {
      // Column indexes are resolved by name once, before any row is read.
      final int _cursorIndexOfId = CursorUtil.c(_cursor, "id");
      final int _cursorIndexOfReadStatus = CursorUtil.c(_cursor, "readStatus");
      final MessageCenterNewsReadStatusInfo _result;
      // Only the first row is read. An empty result gives null rather than an exception.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final MessageCenterNewsReadStatus _tmpReadStatus;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfReadStatus);
        // The text goes back through the same converters that wrote it on insert.
        _tmpReadStatus = this.daoImpl.converters.toReadStatus(_tmp);
        _result = new MessageCenterNewsReadStatusInfo(_tmpId,_tmpReadStatus);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed in finally, even if the conversion throws.
      _cursor.close();
    }
  }
}
