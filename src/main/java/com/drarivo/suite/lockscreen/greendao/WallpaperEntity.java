/*
 * Holds the columns of one wallpaper row as plain fields with no logic. Each setter stores its
 * argument and each getter returns it unchanged, with no checks or defaults. id is a boxed Long
 * and may be null, while wallpaperId is a primitive long that reads 0 until it is set. height,
 * width, upTimes, type and update_time are boxed too, so they can come back null. The three
 * constructors give an empty object, one with only id, or one with every field.
 */
package com.drarivo.suite.lockscreen.greendao;

import java.util.Date;

/**
 * Entity mapped to table WALLPAPER_ENTITY.
 */
public class WallpaperEntity {

    /**
     * Boxed, so null means no id has been assigned yet.
     */
    private Long id;
    /**
     * Primitive, so it can never be null and defaults to 0.
     */
    private long wallpaperId;
    private String description;
    private String description_en;
    private String description_custom;
    private String origin_url;
    private String thumnail_url;
    /**
     * The Date reference is kept as passed, so later changes made to that Date object through
     * another reference also show here.
     */
    private Date pub_date;
    /**
     * Boxed Integer, so unboxing a null height or width into an int throws NullPointerException.
     */
    private Integer height;
    private Integer width;
    private String photo_user;
    private String desc_user;
    private String desc_user_url;
    private String icon_url;
    private String image_url;
    private Integer upTimes;
    private Integer type;
    private Long update_time;

    /**
     * Every reference field starts null and wallpaperId starts at 0.
     */
    public WallpaperEntity() {
    }

    /**
     * Sets only id; all other fields keep the defaults of the no-argument constructor.
     */
    public WallpaperEntity(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order. Many neighbours are String, so passing two of
     * them swapped still compiles and silently stores each value in the wrong field.
     */
    public WallpaperEntity(Long id, long wallpaperId, String description, String description_en, String description_custom, String origin_url, String thumnail_url, Date pub_date, Integer height, Integer width, String photo_user, String desc_user, String desc_user_url, String icon_url, String image_url, Integer upTimes, Integer type, Long update_time) {
        this.id = id;
        this.wallpaperId = wallpaperId;
        this.description = description;
        this.description_en = description_en;
        this.description_custom = description_custom;
        this.origin_url = origin_url;
        this.thumnail_url = thumnail_url;
        this.pub_date = pub_date;
        this.height = height;
        this.width = width;
        this.photo_user = photo_user;
        this.desc_user = desc_user;
        this.desc_user_url = desc_user_url;
        this.icon_url = icon_url;
        this.image_url = image_url;
        this.upTimes = upTimes;
        this.type = type;
        this.update_time = update_time;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Returns 0 when setWallpaperId was never called.
     */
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

    public String getDescription_en() {
        return description_en;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public String getDescription_custom() {
        return description_custom;
    }

    public void setDescription_custom(String description_custom) {
        this.description_custom = description_custom;
    }

    public String getOrigin_url() {
        return origin_url;
    }

    public void setOrigin_url(String origin_url) {
        this.origin_url = origin_url;
    }

    public String getThumnail_url() {
        return thumnail_url;
    }

    public void setThumnail_url(String thumnail_url) {
        this.thumnail_url = thumnail_url;
    }

    public Date getPub_date() {
        return pub_date;
    }

    public void setPub_date(Date pub_date) {
        this.pub_date = pub_date;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getWidth() {
        return width;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    public String getPhoto_user() {
        return photo_user;
    }

    public void setPhoto_user(String photo_user) {
        this.photo_user = photo_user;
    }

    public String getDesc_user() {
        return desc_user;
    }

    public void setDesc_user(String desc_user) {
        this.desc_user = desc_user;
    }

    public String getDesc_user_url() {
        return desc_user_url;
    }

    public void setDesc_user_url(String desc_user_url) {
        this.desc_user_url = desc_user_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public Integer getUpTimes() {
        return upTimes;
    }

    public void setUpTimes(Integer upTimes) {
        this.upTimes = upTimes;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    /**
     * Null until set; unlike wallpaperId, this field has no 0 default.
     */
    public Long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(Long update_time) {
        this.update_time = update_time;
    }
}
