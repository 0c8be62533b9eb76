/*
 * One produced video file: its path, the feature key that made it, a display name, the creation
 * time, and its duration and size as text.
 */
package com.solmevan.complete.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room stores this class in a table named VbvRecordVideoEntity, the name VbvRecordVideoDao's
 * queries use.
 */
@Entity
public class VbvRecordVideoEntity {
    /**
     * A boxed Long stays null until the row is saved. On insert, Room treats that null as unset
     * and generates the key.
     */
    @PrimaryKey(autoGenerate = true)
    private Long _id;
    /**
     * The column queryAllSearch matches with LIKE.
     */
    private String path;
    private String key;
    private String name;
    /**
     * queryAllSearch sorts by this column in descending order. As a primitive it defaults to 0
     * when never set, which places such rows last.
     */
    private long createTime;
    /**
     * Kept as text, so any ordering or comparison on it works by string, not by number.
     */
    private String time;
    /**
     * Text as well, so a size compares as characters and not as a number.
     */
    private String size;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
