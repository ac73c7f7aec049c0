package de.valvator.android.data.database;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatusInfo;

class MessageCenterNewsReadStatusInfoDao_Impl$1 extends EntityInsertionAdapter<MessageCenterNewsReadStatusInfo> {
  MessageCenterNewsReadStatusInfoDao_Impl daoImpl;

  @Override
  public String d() {
    // Because of REPLACE, inserting an existing id overwrites its row instead of failing.
    return "INSERT OR REPLACE INTO `MessageCenterNewsReadStatusInfo` (`id`,`readStatus`) VALUES (?,?)";
  }

  @Override
  public void g(SupportSQLiteStatement stmt, MessageCenterNewsReadStatusInfo value) {
    // Indexes 1 and 2 follow the column order in the statement above. A null value is bound
    // explicitly as null.
    if (value.getId() == null) {
      stmt.v1(1);
    } else {
      stmt.P(1, value.getId());
    }
    final String _tmp;
    // The read status is stored as the text from converters.fromReadStatus.
    _tmp = this.daoImpl.converters.fromReadStatus(value.getReadStatus());
    if (_tmp == null) {
      stmt.v1(2);
    } else {
      stmt.P(2, _tmp);
    }
  }

  protected MessageCenterNewsReadStatusInfoDao_Impl$1() {
    super(null);
  }
}
