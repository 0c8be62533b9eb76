/*
 * The app's Room database: the camera album and the produced-video records.
 */
package com.solmevan.complete.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.solmevan.complete.entitys.VbvAlbumEntity;
import com.solmevan.complete.entitys.VbvRecordVideoEntity;

@Database(entities = {VbvAlbumEntity.class, VbvRecordVideoEntity.class}, version = 1, exportSchema = false)
public abstract class VbvAppDatabase extends RoomDatabase {
    public abstract VbvAlbumDao getAlbumDao();

    public abstract VbvRecordVideoDao getRecordVideoDao();
}
