/*
 * Holds one NICED_IMAGE_ENTITY row linking an image id and a user id with an optional flag; the
 * ids are primitives because their columns are NOT NULL, while the flag may be null.
 */
package com.drarivo.suite.lockscreen.greendao;

/**
 * Entity mapped to table NICED_IMAGE_ENTITY.
 */
public class NicedImageEntity {

    private long imageId;
    private long userId;
    private Boolean isNiced;

    public NicedImageEntity() {
    }

    public NicedImageEntity(long imageId, long userId, Boolean isNiced) {
        this.imageId = imageId;
        this.userId = userId;
        this.isNiced = isNiced;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public Boolean getIsNiced() {
        return isNiced;
    }

    public void setIsNiced(Boolean isNiced) {
        this.isNiced = isNiced;
    }
}
