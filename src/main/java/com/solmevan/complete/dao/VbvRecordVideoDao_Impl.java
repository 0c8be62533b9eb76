/*
 * Stores and reads VbvRecordVideoEntity rows through Room. The constructor builds three statement
 * adapters once: insert-or-replace, delete by _id, and update by _id. Each turns one entity into
 * bound SQL, and every write method runs its adapter inside one transaction. The two read methods
 * run a SELECT, map each cursor row back into a new entity column by column, and free the cursor
 * and statement in finally. All methods share one RoomDatabase and first call
 * assertNotSuspendingTransaction, so they must not run inside a suspending transaction.
 */
package com.solmevan.complete.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solmevan.complete.entitys.VbvRecordVideoEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VbvRecordVideoDao_Impl implements VbvRecordVideoDao {
  // The one database every method runs against; the adapters below are built on it too, and it
  // supplies the transaction calls the write methods make.
  private final RoomDatabase db;

  // Turns one entity into a bound INSERT OR REPLACE; both insert overloads use it.
  private final EntityInsertionAdapter<VbvRecordVideoEntity> __insertionAdapterOfVbvRecordVideoEntity;

  // Deletes one row per entity, matched on _id alone.
  private final EntityDeletionOrUpdateAdapter<VbvRecordVideoEntity> __deletionAdapterOfVbvRecordVideoEntity;

  // Rewrites every column of the row whose _id equals the entity's _id.
  private final EntityDeletionOrUpdateAdapter<VbvRecordVideoEntity> __updateAdapterOfVbvRecordVideoEntity;

  public VbvRecordVideoDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfVbvRecordVideoEntity = new EntityInsertionAdapter<VbvRecordVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 follow the column list order, so bind must fill them in that same
        // order. OR REPLACE means a row that clashes on a unique key is removed and the new one
        // written, rather than the insert failing.
        return "INSERT OR REPLACE INTO `VbvRecordVideoEntity` (`_id`,`path`,`key`,`name`,`createTime`,`time`,`size`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VbvRecordVideoEntity value) {
        // Nullable fields are tested first because bindLong takes a primitive long, so unboxing a
        // null _id would throw; a null is bound as SQL NULL instead.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        // The same null test guards every String column, so bindString is never handed null.
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        // createTime is a primitive long, so it cannot be null and is always bound as a number.
        stmt.bindLong(5, value.getCreateTime());
        if (value.getTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTime());
        }
        if (value.getSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSize());
        }
      }
    };
    this.__deletionAdapterOfVbvRecordVideoEntity = new EntityDeletionOrUpdateAdapter<VbvRecordVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Only _id is bound. If it is null, the test _id = NULL is never true in SQL, so no row is
        // deleted.
        return "DELETE FROM `VbvRecordVideoEntity` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VbvRecordVideoEntity value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
      }
    };
    this.__updateAdapterOfVbvRecordVideoEntity = new EntityDeletionOrUpdateAdapter<VbvRecordVideoEntity>(__db) {
      @Override
      public String createQuery() {
        // Eight placeholders: 1 to 7 set the columns and 8 picks the row. OR ABORT makes a
        // constraint clash undo this statement and throw, which leaves the enclosing transaction
        // uncommitted.
        return "UPDATE OR ABORT `VbvRecordVideoEntity` SET `_id` = ?,`path` = ?,`key` = ?,`name` = ?,`createTime` = ?,`time` = ?,`size` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VbvRecordVideoEntity value) {
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        if (value.getKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getKey());
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        stmt.bindLong(5, value.getCreateTime());
        if (value.getTime() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTime());
        }
        if (value.getSize() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSize());
        }
        // _id is bound a second time for the WHERE clause. Since positions 1 and 8 carry the same
        // value, the key itself never changes, and a null _id matches no row.
        if (value.get_id() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.get_id());
        }
      }
    };
  }

  // All beans go in one transaction. If any insert throws, setTransactionSuccessful is skipped and
  // endTransaction in finally rolls back the whole batch. An empty array commits with no rows
  // written.
  @Override
  public void insert(final VbvRecordVideoEntity... beans) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfVbvRecordVideoEntity.insert(beans);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Same all-or-nothing transaction as the array overload, taking a List.
  @Override
  public void insert(final List<VbvRecordVideoEntity> list) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __insertionAdapterOfVbvRecordVideoEntity.insert(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Runs the delete once per bean inside one transaction; a bean whose _id has no row changes
  // nothing and raises no error.
  @Override
  public void delete(final VbvRecordVideoEntity... beans) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfVbvRecordVideoEntity.handleMultiple(beans);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final List<VbvRecordVideoEntity> list) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfVbvRecordVideoEntity.handleMultiple(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Updates each bean by _id in one transaction. A bean with no matching row is skipped, while a
  // constraint clash rolls back every update in the batch.
  @Override
  public void update(final VbvRecordVideoEntity... beans) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfVbvRecordVideoEntity.handleMultiple(beans);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void update(final List<VbvRecordVideoEntity> list) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __updateAdapterOfVbvRecordVideoEntity.handleMultiple(list);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  // Returns every row newest first: createTime values 100, 300, 200 come back as 300, 200, 100. An
  // empty table gives an empty list, never null.
  @Override
  public List<VbvRecordVideoEntity> queryAll() {
    final String _sql = "SELECT * FROM VbvRecordVideoEntity ORDER BY createTime DESC";
    // The pooled statement takes no arguments; release in finally hands it back to the pool, so it
    // must not be used after that.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    // false asks for the cursor as is rather than a copy, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      // Sized from the row count, so the list does not regrow while it fills.
      final List<VbvRecordVideoEntity> _result = new ArrayList<VbvRecordVideoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VbvRecordVideoEntity _item;
        _item = new VbvRecordVideoEntity();
        final Long _tmp;
        // getLong returns 0 for SQL NULL, so isNull is checked first to keep a missing _id as null
        // rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmp_3);
        final long _tmp_4;
        // No null check here: the target is a primitive long, so a NULL createTime reads as 0.
        _tmp_4 = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSize);
        }
        _item.setSize(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup or setter throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns rows whose path contains key anywhere, in a new random order on each call. For
  // example, key "clip" builds the pattern '%clip%', which matches "/v/clip01.mp4". A % or _
  // inside key acts as a wildcard, and SQLite's LIKE ignores case for ASCII letters. A null key
  // makes the whole pattern NULL, so no row matches and the list is empty.
  @Override
  public List<VbvRecordVideoEntity> queryAllSearch(final String key) {
    final String _sql = "SELECT * FROM VbvRecordVideoEntity  WHERE   path LIKE '%' || ? || '%' ORDER  BY  RANDOM()  ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The single placeholder sits at position 1; a null key is bound as SQL NULL instead of being
    // passed to bindString.
    int _argIndex = 1;
    if (key == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, key);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // The row mapping from here on repeats queryAll's, including the null checks and the 0 for a
      // NULL createTime.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final List<VbvRecordVideoEntity> _result = new ArrayList<VbvRecordVideoEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VbvRecordVideoEntity _item;
        _item = new VbvRecordVideoEntity();
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfId);
        }
        _item.set_id(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfPath);
        }
        _item.setPath(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfKey)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfKey);
        }
        _item.setKey(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmp_4);
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfTime)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfTime);
        }
        _item.setTime(_tmp_5);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfSize)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfSize);
        }
        _item.setSize(_tmp_6);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because no field needs a type converter: each one maps straight to an integer or text
  // column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
