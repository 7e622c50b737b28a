/*
 * Plain holder for one promoted entry, collected as a list in LockerWallpaperListGroup. Setters
 * store values as given and getters return them unchanged, with no validation. modelId is a
 * primitive int that reads 0 when never set, while every String field stays null until set.
 */
package com.drarivo.suite.lockscreen.model;

/**
 * A promoted app entry of the lock-screen wallpaper list (see LockerWallpaperFetcher).
 */
public class LockerWallpaperList {

    /**
     * Primitive, so an entry without a model id reads 0 rather than null.
     */
    private int modelId;
    /**
     * A free String here, not an enum, so any value passes through unchecked.
     */
    private String type;
    /**
     * Nothing checks that this package is installed or that it matches downloadUrl.
     */
    private String packageName;
    private String title;
    private String desc;
    /**
     * The URL fields are plain strings; nothing here parses or validates them.
     */
    private String iconUrl;
    private String coverUrl;
    private String downloadUrl;
    private String linkUrl;

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

}
