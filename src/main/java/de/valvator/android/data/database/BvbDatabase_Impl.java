/*
 * Builds the SQLite side of BvbDatabase. createOpenHelper wires a RoomOpenHelper whose delegate
 * creates, drops and checks the three cache tables, and the open helper factory from the
 * configuration then opens the file. Once the file is open, onOpen hands it to RoomDatabase and
 * starts the invalidation tracker, which watches the same three tables so that observers learn of
 * writes. Each DAO getter builds its DAO on first use and returns that instance afterwards, while
 * clearAllTables empties all three tables in one transaction. The table names, column lists and
 * identity hash here must agree with the entities and with each other, or opening the database
 * fails.
 */
package de.valvator.android.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation of {@link BvbDatabase} that Room.databaseBuilder looks up by name, in the form of Room 2.6's
 * generated code (this build runs no annotation processor): the schema of the three tables and the DAOs.
 */
public final class BvbDatabase_Impl extends BvbDatabase {
  /**
   * Volatile, so a DAO built under the lock in its getter is seen fully built by threads that read
   * the field without the lock; each field stays null until its getter first runs.
   */
  private volatile CustomFieldDao _customFieldDao;

  private volatile ScheduleItemDao _scheduleItemDao;

  private volatile SeasonLookUpDao _seasonLookUpDao;

  private volatile RefreshDao _refreshDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries the schema version, matching version = 1 on BvbDatabase; when an
    // existing file is opened, RoomOpenHelper compares the hash arguments after the delegate with
    // the hash stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already holds the table; key is the primary
        // key, so there is one row per key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `customField` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        // Every column is NOT NULL, and booleans and numbers are stored as INTEGER; matchId is the
        // primary key, so inserting a match whose matchId is already stored hits the REPLACE rule
        // of ScheduleItemDao.insertAll and overwrites the row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ScheduleItem` (`matchId` INTEGER NOT NULL, `matchStartDateTime` INTEGER NOT NULL, `seasonId` INTEGER NOT NULL, `tournamentName` TEXT NOT NULL, `tournamentId` INTEGER NOT NULL, `roundName` TEXT NOT NULL, `matchName` TEXT NOT NULL, `divisionName` TEXT NOT NULL, `clubLogoHomeUrl` TEXT NOT NULL, `clubLogoAwayUrl` TEXT NOT NULL, `homeScore` INTEGER NOT NULL, `awayScore` INTEGER NOT NULL, `homeTeamName` TEXT NOT NULL, `awayTeamName` TEXT NOT NULL, `eventStatus` TEXT NOT NULL, `isLive` INTEGER NOT NULL, `isPastMatch` INTEGER NOT NULL, `isScheduled` INTEGER NOT NULL, PRIMARY KEY(`matchId`))");
        // id is the only key column, while seasonId and tournamentId are plain columns, so several
        // rows may share a tournament; that is why the SeasonLookUpDao lookups by tournament and
        // by season name return lists.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SeasonLookUp` (`id` TEXT NOT NULL, `seasonId` INTEGER NOT NULL, `seasonName` TEXT NOT NULL, `tournamentId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This is the same hash string that is passed to RoomOpenHelper below; writing it when the
        // tables are created lets a later open confirm that the file holds this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ac6832e4e97480e644d3bd27d31f7c64')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase _db) {
        // Only the entity tables are dropped; room_master_table stays, and createAllTables
        // rewrites its row afterwards.
        _db.execSQL("DROP TABLE IF EXISTS `customField`");
        _db.execSQL("DROP TABLE IF EXISTS `ScheduleItem`");
        _db.execSQL("DROP TABLE IF EXISTS `SeasonLookUp`");
        // The callbacks are read into a local before the null check, and each registered callback
        // learns that a destructive migration wiped the data.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase _db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run, because
        // both may use the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase _db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase _db) {
        // Expected columns of customField. TableInfo.Column takes the name, the affinity, the
        // not-null flag, the position in the primary key (0 when the column is not part of it) and
        // the default value; key has position 1 as the only key column.
        final HashMap<String, TableInfo.Column> _columnsCustomField = new HashMap<String, TableInfo.Column>(2);
        _columnsCustomField.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomField.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infocustomField = new TableInfo("customField", _columnsCustomField, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read takes the actual columns, foreign keys and indices from the open file,
        // and equals compares them with the expected set.
        final TableInfo _existingcustomField = TableInfo.read(_db, "customField");
        // The first table that differs ends the check with a failed result that carries both
        // descriptions, and the tables after it are not checked; Room then stops the open with
        // that message.
        if (!_infocustomField.equals(_existingcustomField)) {
          return new RoomOpenHelper.ValidationResult(false, "customField(de.valvator.android.data.model.CustomField).\n"
                  + " Expected:\n" + _infocustomField + "\n"
                  + " Found:\n" + _existingcustomField);
        }
        // The map's capacity of 18 equals the column count. These entries must list the same
        // columns, affinities and key as the CREATE statement above, or even a freshly created
        // file fails this check.
        final HashMap<String, TableInfo.Column> _columnsScheduleItem = new HashMap<String, TableInfo.Column>(18);
        _columnsScheduleItem.put("matchId", new TableInfo.Column("matchId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("matchStartDateTime", new TableInfo.Column("matchStartDateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("tournamentName", new TableInfo.Column("tournamentName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("tournamentId", new TableInfo.Column("tournamentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("roundName", new TableInfo.Column("roundName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("matchName", new TableInfo.Column("matchName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("divisionName", new TableInfo.Column("divisionName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("clubLogoHomeUrl", new TableInfo.Column("clubLogoHomeUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("clubLogoAwayUrl", new TableInfo.Column("clubLogoAwayUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("homeScore", new TableInfo.Column("homeScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("awayScore", new TableInfo.Column("awayScore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("homeTeamName", new TableInfo.Column("homeTeamName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("awayTeamName", new TableInfo.Column("awayTeamName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("eventStatus", new TableInfo.Column("eventStatus", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("isLive", new TableInfo.Column("isLive", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("isPastMatch", new TableInfo.Column("isPastMatch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScheduleItem.put("isScheduled", new TableInfo.Column("isScheduled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoScheduleItem = new TableInfo("ScheduleItem", _columnsScheduleItem, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingScheduleItem = TableInfo.read(_db, "ScheduleItem");
        if (!_infoScheduleItem.equals(_existingScheduleItem)) {
          return new RoomOpenHelper.ValidationResult(false, "ScheduleItem(de.valvator.android.data.model.ScheduleItem).\n"
                  + " Expected:\n" + _infoScheduleItem + "\n"
                  + " Found:\n" + _existingScheduleItem);
        }
        final HashMap<String, TableInfo.Column> _columnsSeasonLookUp = new HashMap<String, TableInfo.Column>(4);
        _columnsSeasonLookUp.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeasonLookUp.put("seasonId", new TableInfo.Column("seasonId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeasonLookUp.put("seasonName", new TableInfo.Column("seasonName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSeasonLookUp.put("tournamentId", new TableInfo.Column("tournamentId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSeasonLookUp = new TableInfo("SeasonLookUp", _columnsSeasonLookUp, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSeasonLookUp = TableInfo.read(_db, "SeasonLookUp");
        if (!_infoSeasonLookUp.equals(_existingSeasonLookUp)) {
          return new RoomOpenHelper.ValidationResult(false, "SeasonLookUp(de.valvator.android.data.model.SeasonLookUp).\n"
                  + " Expected:\n" + _infoSeasonLookUp + "\n"
                  + " Found:\n" + _existingSeasonLookUp);
        }
        // Reached only when all three tables match their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "ac6832e4e97480e644d3bd27d31f7c64", "ac6832e4e97480e644d3bd27d31f7c64");
    // The file name comes from the configuration; a null name gives an in-memory database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(_openCallback)
            .build();
    // The factory in the configuration chooses the SQLite implementation, and the callback above
    // runs when that implementation opens or creates the file.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the created tables exactly; a write to one of them marks it changed
    // and notifies observers of queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "customField", "ScheduleItem", "SeasonLookUp");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread; RefreshDao calls this inside Dispatchers.IO.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three DELETEs commit together. If one of them throws, setTransactionSuccessful is
      // never reached and all three tables keep their rows.
      super.beginTransaction();
            _db.execSQL("DELETE FROM `customField`");
            _db.execSQL("DELETE FROM `ScheduleItem`");
            _db.execSQL("DELETE FROM `SeasonLookUp`");
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs even after a failed DELETE, so the transaction is closed in every
      // case.
      super.endTransaction();
      // A full WAL checkpoint writes the log back into the main file before VACUUM; the cursor is
      // closed at once because only the side effect of the query is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so when this method was called inside an outer
      // transaction the space is not reclaimed here.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO implementation lists the type converters it needs, and Room uses this map to match
    // them with the converters given to the builder.
    _typeConvertersMap.put(CustomFieldDao.class, CustomFieldDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ScheduleItemDao.class, ScheduleItemDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SeasonLookUpDao.class, SeasonLookUpDao_Impl.getRequiredConverters());
    // RefreshDao declares no queries, so it needs no converters.
    _typeConvertersMap.put(RefreshDao.class, java.util.Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto-migrations and no specs for them: at version 1 there is no older schema to
    // migrate from.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public CustomFieldDao customFieldDao() {
    // This is the fast path, without the lock, once the DAO exists; the second null check inside
    // the lock stops two threads that both saw null from each building a DAO.
    if (_customFieldDao != null) {
      return _customFieldDao;
    } else {
      synchronized(this) {
        if (_customFieldDao == null) {
          _customFieldDao = new CustomFieldDao_Impl(this);
        }
        return _customFieldDao;
      }
    }
  }

  @Override
  public ScheduleItemDao scheduleItemDao() {
    if (_scheduleItemDao != null) {
      return _scheduleItemDao;
    } else {
      synchronized(this) {
        if (_scheduleItemDao == null) {
          _scheduleItemDao = new ScheduleItemDao_Impl(this);
        }
        return _scheduleItemDao;
      }
    }
  }

  @Override
  public SeasonLookUpDao seasonLookUpDao() {
    if (_seasonLookUpDao != null) {
      return _seasonLookUpDao;
    } else {
      synchronized(this) {
        if (_seasonLookUpDao == null) {
          _seasonLookUpDao = new SeasonLookUpDao_Impl(this);
        }
        return _seasonLookUpDao;
      }
    }
  }

  @Override
  public RefreshDao refreshDao() {
    if (_refreshDao != null) {
      return _refreshDao;
    } else {
      synchronized(this) {
        if (_refreshDao == null) {
          // RefreshDao is an abstract class with no abstract members, so an empty anonymous
          // subclass is enough; it receives this database for clearAllTables.
          _refreshDao = new RefreshDao(this) {};
        }
        return _refreshDao;
      }
    }
  }
}
