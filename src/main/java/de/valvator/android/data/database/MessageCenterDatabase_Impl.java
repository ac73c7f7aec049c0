package de.valvator.android.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class MessageCenterDatabase_Impl extends MessageCenterDatabase {
  @Override
  protected SupportSQLiteOpenHelper f(DatabaseConfiguration configuration) {
    // This sets schema version 1. The first hash passed at the end must stay the same as the one
    // written into room_master_table below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        _db.O("CREATE TABLE IF NOT EXISTS `MessageCenterNewsReadStatusInfo` (`id` TEXT NOT NULL, `readStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.O("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the identity hash. Keep it in step with the hash argument passed to
        // RoomOpenHelper.
        _db.O("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4fe78b8a66749ef3d38c754867a26ca6')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        // This drops the table, then passes the database to each entry of h if h is set.
        _db.O("DROP TABLE IF EXISTS `MessageCenterNewsReadStatusInfo`");
        if (MessageCenterDatabase_Impl.this.h != null) {
          int _size = MessageCenterDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MessageCenterDatabase_Impl.this.h.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(SupportSQLiteDatabase _db) {
        if (MessageCenterDatabase_Impl.this.h != null) {
          int _size = MessageCenterDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MessageCenterDatabase_Impl.this.h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        // The order here is fixed: a is stored first, then q runs, then each entry of h is
        // notified.
        MessageCenterDatabase_Impl.this.a = _db;
        MessageCenterDatabase_Impl.this.q(_db);
        if (MessageCenterDatabase_Impl.this.h != null) {
          int _size = MessageCenterDatabase_Impl.this.h.size();
          for (int _i = 0; _i < _size; _i++) {
            MessageCenterDatabase_Impl.this.h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(SupportSQLiteDatabase _db) {
      }

      @Override
      public void f(SupportSQLiteDatabase _db) {
        DBUtil.a(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult g(SupportSQLiteDatabase _db) {
        // This must match the CREATE statement above. Both columns are TEXT NOT NULL, id has
        // primary key position 1 and readStatus has 0, which means it is not part of the key.
        final HashMap<String, TableInfo.Column> _columnsMessageCenterNewsReadStatusInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsMessageCenterNewsReadStatusInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMessageCenterNewsReadStatusInfo.put("readStatus", new TableInfo.Column("readStatus", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageCenterNewsReadStatusInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageCenterNewsReadStatusInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageCenterNewsReadStatusInfo = new TableInfo("MessageCenterNewsReadStatusInfo", _columnsMessageCenterNewsReadStatusInfo, _foreignKeysMessageCenterNewsReadStatusInfo, _indicesMessageCenterNewsReadStatusInfo);
        final TableInfo _existingMessageCenterNewsReadStatusInfo = TableInfo.a(_db, "MessageCenterNewsReadStatusInfo");
        // A mismatch returns an invalid result with both the expected and the found table
        // descriptions, rather than throwing here.
        if (! _infoMessageCenterNewsReadStatusInfo.equals(_existingMessageCenterNewsReadStatusInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageCenterNewsReadStatusInfo(de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatusInfo).\n"
                  + " Expected:\n" + _infoMessageCenterNewsReadStatusInfo + "\n"
                  + " Found:\n" + _existingMessageCenterNewsReadStatusInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4fe78b8a66749ef3d38c754867a26ca6", "d8f766968fe4d13961c4ec1fd31b6c41");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.a(configuration.b)
            .c(configuration.c)
            .b(_openCallback)
            .a();
    final SupportSQLiteOpenHelper _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker e() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only this one table is tracked, with no shadow or view tables.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MessageCenterNewsReadStatusInfo");
  }
}
