/*
 * Room access to produced videos (VbvRecordVideoEntity); VbvRecordVideoDao_Impl carries it out.
 */
package com.solmevan.complete.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.solmevan.complete.entitys.VbvRecordVideoEntity;

import java.util.List;

/**
 * Room generates the implementation. Each method runs synchronously on the calling thread, which
 * works because VbvDatabaseManager builds the database with main-thread queries allowed.
 */
@Dao
public interface VbvRecordVideoDao {
    /**
     * With REPLACE, an entity whose _id already exists overwrites that row, and a null _id gets a
     * newly generated key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VbvRecordVideoEntity... beans);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(List<VbvRecordVideoEntity> list);

    /**
     * Rows are matched by the primary key _id, so an entity with no matching row deletes nothing.
     */
    @Delete
    void delete(VbvRecordVideoEntity... beans);

    @Delete
    void delete(List<VbvRecordVideoEntity> list);

    @Update
    void update(VbvRecordVideoEntity... beans);

    @Update
    void update(List<VbvRecordVideoEntity> list);

    @Query("SELECT * FROM VbvRecordVideoEntity ORDER BY createTime DESC")
    List<VbvRecordVideoEntity> queryAll();

    /**
     * The key is wrapped in % wildcards, so it matches anywhere in path, and any % or _ inside it
     * also acts as a wildcard. RANDOM() gives a new order on each call.
     */
    @Query("SELECT * FROM VbvRecordVideoEntity  WHERE   path LIKE '%' || :key || '%' ORDER  BY  RANDOM()  ")
    List<VbvRecordVideoEntity> queryAllSearch(String key);
}
