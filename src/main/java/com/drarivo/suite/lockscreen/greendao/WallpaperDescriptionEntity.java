/*
 * Holds one WALLPAPER_DESCRIPTION_ENTITY row: its own id, the wallpaper it belongs to, a
 * description text, two counters, a creation time kept as a string, and an author name, id and
 * avatar. Only wallpaperId is a primitive, because its column is NOT NULL; every other field may
 * be null and is then stored as NULL by WallpaperDescriptionEntityDao.
 */
package com.drarivo.suite.lockscreen.greendao;

/**
 * Entity mapped to table WALLPAPER_DESCRIPTION_ENTITY.
 */
public class WallpaperDescriptionEntity {

    /**
     * Primary key; it is left null before insert so SQLite assigns it, and the DAO then sets it
     * from the new row id.
     */
    private Long id;
    /**
     * Defaults to 0 when the no-argument or id-only constructor is used, and that 0 is then
     * written to the NOT NULL column.
     */
    private long wallpaperId;
    private String description;
    private Integer up_times;
    private Integer view_times;
    /**
     * Kept as the raw string from the column; nothing here parses it into a date.
     */
    private String created_at;
    private String author;
    private Integer author_id;
    private String author_avatar;

    public WallpaperDescriptionEntity() {
    }

    public WallpaperDescriptionEntity(Long id) {
        this.id = id;
    }

    public WallpaperDescriptionEntity(Long id, long wallpaperId, String description, Integer up_times, Integer view_times, String created_at, String author, Integer author_id, String author_avatar) {
        this.id = id;
        this.wallpaperId = wallpaperId;
        this.description = description;
        this.up_times = up_times;
        this.view_times = view_times;
        this.created_at = created_at;
        this.author = author;
        this.author_id = author_id;
        this.author_avatar = author_avatar;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getWallpaperId() {
        return wallpaperId;
    }

    public void setWallpaperId(long wallpaperId) {
        this.wallpaperId = wallpaperId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getUp_times() {
        return up_times;
    }

    public void setUp_times(Integer up_times) {
        this.up_times = up_times;
    }

    public Integer getView_times() {
        return view_times;
    }

    public void setView_times(Integer view_times) {
        this.view_times = view_times;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public Integer getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(Integer author_id) {
        this.author_id = author_id;
    }

    public String getAuthor_avatar() {
        return author_avatar;
    }

    public void setAuthor_avatar(String author_avatar) {
        this.author_avatar = author_avatar;
    }
}
