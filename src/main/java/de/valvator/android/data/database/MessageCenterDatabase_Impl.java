/*
 * Supplies Room with the SQLite open helper and invalidation tracker for a database holding the
 * single table MessageCenterNewsReadStatusInfo at schema version 1. createOpenHelper wraps a
 * RoomOpenHelper.Delegate whose methods create, drop, open and validate the schema, each
 * forwarding to any registered callbacks. The finished helper comes from the configuration's
 * factory. clearAllTables empties the table inside a transaction and then checkpoints and vacuums
 * the file.
 */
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
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version. The two strings passed after the delegate are identity hashes
    // that RoomOpenHelper checks against the one stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the primary key, so a second row with the same id conflicts. The DAO's INSERT OR
        // REPLACE turns that conflict into an overwrite.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MessageCenterNewsReadStatusInfo` (`id` TEXT NOT NULL, `readStatus` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay equal to the identity hash passed to RoomOpenHelper below, since a
        // later open reads it back from this table.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4fe78b8a66749ef3d38c754867a26ca6')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the data first, then tells every registered callback, with the same database, that
        // a destructive migration happened.
        _db.execSQL("DROP TABLE IF EXISTS `MessageCenterNewsReadStatusInfo`");
        if (MessageCenterDatabase_Impl.this.mCallbacks != null) {
          int _size = MessageCenterDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MessageCenterDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (MessageCenterDatabase_Impl.this.mCallbacks != null) {
          int _size = MessageCenterDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MessageCenterDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker is initialised and before callbacks
        // run, so both see the open database.
        MessageCenterDatabase_Impl.this.mDatabase = _db;
        MessageCenterDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (MessageCenterDatabase_Impl.this.mCallbacks != null) {
          int _size = MessageCenterDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            MessageCenterDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers after a migration. createAllTables creates no
        // full-text table for this schema.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsMessageCenterNewsReadStatusInfo = new HashMap<String, TableInfo.Column>(2);
        // The arguments give the name, SQL type, NOT NULL flag and position in the primary key. id
        // is key column 1, and readStatus has 0, meaning it is not part of the key. Both must
        // match the CREATE TABLE above, or validation fails.
        _columnsMessageCenterNewsReadStatusInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsMessageCenterNewsReadStatusInfo.put("readStatus", new TableInfo.Column("readStatus", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageCenterNewsReadStatusInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageCenterNewsReadStatusInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessageCenterNewsReadStatusInfo = new TableInfo("MessageCenterNewsReadStatusInfo", _columnsMessageCenterNewsReadStatusInfo, _foreignKeysMessageCenterNewsReadStatusInfo, _indicesMessageCenterNewsReadStatusInfo);
        final TableInfo _existingMessageCenterNewsReadStatusInfo = TableInfo.read(_db, "MessageCenterNewsReadStatusInfo");
        // TableInfo.read describes the table as it exists in the file. Any difference in columns,
        // foreign keys or indices returns a failed result whose text shows both versions.
        if (! _infoMessageCenterNewsReadStatusInfo.equals(_existingMessageCenterNewsReadStatusInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "MessageCenterNewsReadStatusInfo(de.valvator.android.data.model.messagecenter.MessageCenterNewsReadStatusInfo).\n"
                  + " Expected:\n" + _infoMessageCenterNewsReadStatusInfo + "\n"
                  + " Found:\n" + _existingMessageCenterNewsReadStatusInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4fe78b8a66749ef3d38c754867a26ca6", "d8f766968fe4d13961c4ec1fd31b6c41");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only this one table is observed; there are no shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MessageCenterNewsReadStatusInfo");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MessageCenterNewsReadStatusInfo`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These run in finally, so they follow even a failed DELETE. The checkpoint cursor is closed
      // at once because only its side effect is wanted, and VACUUM is skipped inside an enclosing
      // transaction because SQLite refuses to run it within one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }
}
