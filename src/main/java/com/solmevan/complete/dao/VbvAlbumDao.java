/*
 * Room access to the camera album (VbvAlbumEntity); VbvAlbumDao_Impl carries it out.
 */
package com.solmevan.complete.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.solmevan.complete.entitys.VbvAlbumEntity;

import java.util.List;

@Dao
public interface VbvAlbumDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(VbvAlbumEntity... beans);

    @Delete
    void delete(VbvAlbumEntity... beans);

    /** Rows of one type, oldest first (the album reverses them to show the newest first). */
    @Query("SELECT * FROM VbvAlbumEntity WHERE type = :type ORDER BY createTime ASC, _id ASC")
    List<VbvAlbumEntity> queryAll(String type);
}
