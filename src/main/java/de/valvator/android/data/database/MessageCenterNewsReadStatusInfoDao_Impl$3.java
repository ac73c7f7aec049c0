package de.valvator.android.data.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatus;
import de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatusInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class MessageCenterNewsReadStatusInfoDao_Impl$3 implements Callable<List<MessageCenterNewsReadStatusInfo>> {
  RoomSQLiteQuery query;
  MessageCenterNewsReadStatusInfoDao_Impl daoImpl;

  @Override
  protected void finalize() {
    query.h();
  }

  @Override
  public List<MessageCenterNewsReadStatusInfo> call() {
    final Cursor _cursor = DBUtil.b(daoImpl.database, query, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.c(_cursor, "id");
      final int _cursorIndexOfReadStatus = CursorUtil.c(_cursor, "readStatus");
      // The list is presized to the row count. No rows gives an empty list, never null.
      final List<MessageCenterNewsReadStatusInfo> _result = new ArrayList<MessageCenterNewsReadStatusInfo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once.
      while(_cursor.moveToNext()) {
        final MessageCenterNewsReadStatusInfo _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final MessageCenterNewsReadStatus _tmpReadStatus;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfReadStatus);
        // Each row's text goes back through the same converters used on insert.
        _tmpReadStatus = this.daoImpl.converters.toReadStatus(_tmp);
        _item = new MessageCenterNewsReadStatusInfo(_tmpId,_tmpReadStatus);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed in finally, even if reading or converting a row throws.
      _cursor.close();
    }
  }
}
