/*
 * One shared VbvAppDatabase for the app. Its callers query on the main thread (screen set-up,
 * dialog buttons, camera callbacks), so main-thread queries are allowed.
 */
package com.solmevan.complete.dao;

import android.content.Context;

import androidx.room.Room;

public class VbvDatabaseManager {
    private static final String DB_NAME = "vbv_database.db";
    private static volatile VbvDatabaseManager instance;
    private final VbvAppDatabase database;

    private VbvDatabaseManager(Context context) {
        database = Room.databaseBuilder(context, VbvAppDatabase.class, DB_NAME)
                .allowMainThreadQueries()
                .build();
    }

    public static VbvDatabaseManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VbvDatabaseManager.class) {
                if (instance == null) {
                    instance = new VbvDatabaseManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public VbvAlbumDao getAlbumDao() {
        return database.getAlbumDao();
    }

    public VbvRecordVideoDao getRecordVideoDao() {
        return database.getRecordVideoDao();
    }
}
