/*
 * One photo or video saved by the camera screen: its file path and name, its type ("photo" or
 * "video") and the time it was saved. The album lists these rows by type.
 */
package com.solmevan.complete.entitys;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity
public class VbvAlbumEntity {
    @PrimaryKey(autoGenerate = true)
    private Long _id;
    private String path;
    private String name;
    private String type;
    private long createTime;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
