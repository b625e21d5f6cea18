/*
 * Maps one song to the ORMLite table music, with id as the primary key and name stored in the
 * music_name column. Getters and setters move each field in and out unchanged, and state holds one
 * of the four STATE_DOWNLOAD constants. Songs sort newest download first by down_at, while
 * equality and hashing use id alone so copies of one song match.
 */
package com.app.model.protocol.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "music")
public class Music implements Comparable<Music> {
    /**
     * The int default 0 equals STATE_DOWNLOAD_IDLE, so a new Music starts idle until setState
     * changes it.
     */
    public static final int STATE_DOWNLOAD_IDLE = 0;
    public static final int STATE_DOWNLOAD_PROGRESS = 1;
    public static final int STATE_DOWNLOAD_PAUSE = 2;
    public static final int STATE_DOWNLOAD_COMPLETE = 3;

    @DatabaseField
    private long albumId;
    @DatabaseField
    private long duration;
    @DatabaseField
    private String file_local_url;
    @DatabaseField
    private long file_size;
    @DatabaseField
    private String file_url;
    /**
     * Primary key for the ORMLite table, so rows are identified by this id.
     */
    @DatabaseField(id = true)
    private int id;
    @DatabaseField(columnName = "music_name")
    private String name;
    private long needRefreshProgress;
    @DatabaseField
    private String singer_name;
    @DatabaseField
    private int state;
    @DatabaseField
    private int type;
    @DatabaseField
    private String user_name;
    /**
     * The sort key for compareTo; set through setDown_at, with no getter in this class.
     */
    @DatabaseField
    private long down_at;
    @DatabaseField
    private int user_id;

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getFile_local_url() {
        return file_local_url;
    }

    public void setFile_local_url(String file_local_url) {
        this.file_local_url = file_local_url;
    }

    public long getFile_size() {
        return file_size;
    }

    public void setFile_size(long file_size) {
        this.file_size = file_size;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getNeedRefreshProgress() {
        return needRefreshProgress;
    }

    public void setNeedRefreshProgress(long needRefreshProgress) {
        this.needRefreshProgress = needRefreshProgress;
    }

    public String getSinger_name() {
        return singer_name;
    }

    public void setSinger_name(String singer_name) {
        this.singer_name = singer_name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setDown_at(long down_at) {
        this.down_at = down_at;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    /**
     * Reverses the usual order: with this.down_at 5 and another.down_at 9, Long.compare(9, 5)
     * gives 1, so the later download sorts first; Long.compare also avoids the overflow a
     * subtraction could give.
     */
    @Override
    public int compareTo(Music another) {
        return Long.compare(another.down_at, down_at);
    }

    /**
     * The same song (id) whatever its download state, so server and stored copies match.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Music && ((Music) o).id == id;
    }

    /**
     * Returns id so objects equal by id share a hash, as equals requires.
     */
    @Override
    public int hashCode() {
        return id;
    }
}
