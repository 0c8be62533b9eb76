/*
 * Stores and reads VbvAlbumEntity rows through Room, written by hand in the form Room's processor
 * gives (no annotation processor runs in this build). The constructor builds the insert-or-replace
 * and delete-by-_id adapters once; each write runs in one transaction, and queryAll maps the
 * cursor rows of one type back into new entities.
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

import com.solmevan.complete.entitys.VbvAlbumEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VbvAlbumDao_Impl implements VbvAlbumDao {
  // The database that every adapter and query here runs against; insert and delete open their
  // transactions on it.
  private final RoomDatabase db;

  // Built once in the constructor and reused by each insert, so the statement text is fixed for
  // the life of this DAO.
  private final EntityInsertionAdapter<VbvAlbumEntity> __insertionAdapterOfVbvAlbumEntity;

  private final EntityDeletionOrUpdateAdapter<VbvAlbumEntity> __deletionAdapterOfVbvAlbumEntity;

  public VbvAlbumDao_Impl(RoomDatabase __db) {
    this.db = __db;
    // Parameter indexes in bind are 1-based and follow the column list in createQuery: 1 _id, 2
    // path, 3 name, 4 type, 5 createTime.
    this.__insertionAdapterOfVbvAlbumEntity = new EntityInsertionAdapter<VbvAlbumEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row whose _id already exists instead of failing, matching the
        // REPLACE conflict strategy declared on VbvAlbumDao.insert.
        return "INSERT OR REPLACE INTO `VbvAlbumEntity` (`_id`,`path`,`name`,`type`,`createTime`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VbvAlbumEntity value) {
        // A null _id is bound as NULL, so SQLite assigns the next row id.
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
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        // createTime is a primitive long and the column is INTEGER NOT NULL, so it needs no null
        // branch.
        stmt.bindLong(5, value.getCreateTime());
      }
    };
    // Deletion matches rows by _id alone; the other fields of the entity passed in play no part.
    this.__deletionAdapterOfVbvAlbumEntity = new EntityDeletionOrUpdateAdapter<VbvAlbumEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `VbvAlbumEntity` WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VbvAlbumEntity value) {
        // A null _id binds NULL, and in SQLite "_id = NULL" matches no row, so such an entity
        // deletes nothing.
        if (value.get_id() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.get_id());
        }
      }
    };
  }

  @Override
  public void insert(final VbvAlbumEntity... beans) {
    db.assertNotSuspendingTransaction();
    // All entities of one call share one transaction: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of that call.
    db.beginTransaction();
    try {
      __insertionAdapterOfVbvAlbumEntity.insert(beans);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void delete(final VbvAlbumEntity... beans) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handleMultiple runs the one DELETE statement once per entity, all inside the transaction
      // opened above.
      __deletionAdapterOfVbvAlbumEntity.handleMultiple(beans);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<VbvAlbumEntity> queryAll(final String type) {
    // This text has to match the @Query on VbvAlbumDao; ordering by _id after createTime gives
    // rows with equal times a fixed order.
    final String _sql = "SELECT * FROM VbvAlbumEntity WHERE type = ? ORDER BY createTime ASC, _id ASC";
    // The statement comes from a shared pool with room for one argument; the finally block
    // releases it only after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL, and "type = NULL" matches no row, so queryAll(null) returns an empty
    // list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Column indexes are looked up by name once before the loop, and the lookup throws if the
      // table lacks a column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      // A mutable list: the album reverses it in place.
      final List<VbvAlbumEntity> _result = new ArrayList<VbvAlbumEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final VbvAlbumEntity _item;
        _item = new VbvAlbumEntity();
        final Long _tmp;
        // _id is read into a nullable Long so that SQL NULL stays distinct from 0.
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
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfName);
        }
        _item.setName(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmp_3);
        final long _tmp_4;
        _tmp_4 = _cursor.getLong(_cursorIndexOfCreateTime);
        _item.setCreateTime(_tmp_4);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, so VbvAppDatabase_Impl registers an empty list for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
