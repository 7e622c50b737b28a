/*
 * Holds one WALLPAPER_CONTRIBUTE_TAG_ENTITY row: a row id, a tag id and an optional tag name.
 */
package com.drarivo.suite.lockscreen.greendao;

/**
 * Entity mapped to table WALLPAPER_CONTRIBUTE_TAG_ENTITY.
 */
public class WallpaperContributeTagEntity {

    /**
     * Nullable so that an unsaved entity can leave it to SQLite; tagId is a primitive because its
     * column is NOT NULL, and it is 0 when never set.
     */
    private Long id;
    private long tagId;
    private String tagName;

    public WallpaperContributeTagEntity() {
    }

    public WallpaperContributeTagEntity(Long id) {
        this.id = id;
    }

    public WallpaperContributeTagEntity(Long id, long tagId, String tagName) {
        this.id = id;
        this.tagId = tagId;
        this.tagName = tagName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTagId() {
        return tagId;
    }

    public void setTagId(long tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }
}
