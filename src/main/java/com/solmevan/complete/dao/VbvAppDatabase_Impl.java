/*
 * The VbvAppDatabase that Room opens, written by hand in the form Room's processor gives (no
 * annotation processor runs in this build). It creates and checks the two tables, tells the
 * invalidation tracker about them, and hands out one DAO of each kind.
 */
package com.solmevan.complete.dao;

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
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VbvAppDatabase_Impl extends VbvAppDatabase {
  // Stored in room_master_table; a database file made from another schema fails to open.
  private static final String IDENTITY_HASH = "5c1d0c7e2f3a4b6d8e9f0a1b2c3d4e5f";

  // Created on first use by getAlbumDao; volatile, so a thread that reads it as non-null outside
  // the lock also sees a fully built DAO.
  private volatile VbvAlbumDao _vbvAlbumDao;

  // Filled lazily by getRecordVideoDao in the same way as the album DAO.
  private volatile VbvRecordVideoDao _vbvRecordVideoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 passed to Delegate is the schema version and must equal the version on @Database in
    // VbvAppDatabase; a file at another version needs a migration, and getAutoMigrations declares
    // none.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column types and NOT NULL flags here must match the TableInfo entries in
        // onValidateSchema exactly, or the next open fails validation; AUTOINCREMENT lets an
        // entity with a null _id receive a new id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `VbvAlbumEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT, `name` TEXT, `type` TEXT, `createTime` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `VbvRecordVideoEntity` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `path` TEXT, `key` TEXT, `name` TEXT, `createTime` INTEGER NOT NULL, `time` TEXT, `size` TEXT)");
        // room_master_table holds one row whose identity_hash RoomOpenHelper compares with
        // IDENTITY_HASH when the file is opened.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Runs for a destructive migration: both tables are dropped, then each registered callback
        // hears of it through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `VbvAlbumEntity`");
        db.execSQL("DROP TABLE IF EXISTS `VbvRecordVideoEntity`");
        // mCallbacks is read once into a local, so the null check and the loop see the same list.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker started before the user callbacks run, so
        // those callbacks can already use the database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Drops any full-text-search sync triggers before a migration; neither entity here is a
        // full-text table.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Expected album table: each Column gives name, SQL type, NOT NULL flag and primary-key
        // position (1 for _id, 0 for the rest), with no default value.
        final HashMap<String, TableInfo.Column> _columnsAlbum = new HashMap<String, TableInfo.Column>(5);
        _columnsAlbum.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbum.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbum.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbum.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAlbum.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoAlbum = new TableInfo("VbvAlbumEntity", _columnsAlbum, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        // TableInfo.read reads the table as it exists in the file; equals compares columns,
        // foreign keys and indices, so any difference from createAllTables makes the open fail
        // with the Expected and Found text.
        final TableInfo _existingAlbum = TableInfo.read(db, "VbvAlbumEntity");
        if (!_infoAlbum.equals(_existingAlbum)) {
          return new RoomOpenHelper.ValidationResult(false, "VbvAlbumEntity(com.solmevan.complete.entitys.VbvAlbumEntity).\n"
                  + " Expected:\n" + _infoAlbum + "\n"
                  + " Found:\n" + _existingAlbum);
        }
        // The same check for the record table: seven columns, with createTime the only NOT NULL
        // one.
        final HashMap<String, TableInfo.Column> _columnsRecord = new HashMap<String, TableInfo.Column>(7);
        _columnsRecord.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecord.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoRecord = new TableInfo("VbvRecordVideoEntity", _columnsRecord, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingRecord = TableInfo.read(db, "VbvRecordVideoEntity");
        if (!_infoRecord.equals(_existingRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "VbvRecordVideoEntity(com.solmevan.complete.entitys.VbvRecordVideoEntity).\n"
                  + " Expected:\n" + _infoRecord + "\n"
                  + " Found:\n" + _existingRecord);
        }
        // The schema counts as valid only when both tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The tracker watches both tables, so observers of either one hear of writes; there are no
    // shadow tables or views to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "VbvAlbumEntity", "VbvRecordVideoEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM below all do
    // disk work.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both tables are emptied in one transaction, so a failure leaves neither of them half
      // cleared.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `VbvAlbumEntity`");
      _db.execSQL("DELETE FROM `VbvRecordVideoEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint and VACUUM run after the transaction has ended; VACUUM cannot run inside a
      // transaction, so if an outer one is still open on this connection the freed space is not
      // reclaimed now.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation needs; both lists are
    // empty.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(VbvAlbumDao.class, VbvAlbumDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VbvRecordVideoDao.class, VbvRecordVideoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs and no auto migrations are declared for this database.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public VbvAlbumDao getAlbumDao() {
    // Double-checked creation: the unlocked read is the fast path, and the second check under the
    // lock keeps two threads from each building a DAO.
    if (_vbvAlbumDao != null) {
      return _vbvAlbumDao;
    }
    synchronized (this) {
      if (_vbvAlbumDao == null) {
        _vbvAlbumDao = new VbvAlbumDao_Impl(this);
      }
      return _vbvAlbumDao;
    }
  }

  @Override
  public VbvRecordVideoDao getRecordVideoDao() {
    // Same pattern as getAlbumDao, locking on this database object.
    if (_vbvRecordVideoDao != null) {
      return _vbvRecordVideoDao;
    }
    synchronized (this) {
      if (_vbvRecordVideoDao == null) {
        _vbvRecordVideoDao = new VbvRecordVideoDao_Impl(this);
      }
      return _vbvRecordVideoDao;
    }
  }
}
