/*
 * Holds one USER_INFO_ENTITY row: a user id as primary key plus optional profile fields such as
 * avatar URL, image, nickname, gender, vip, birthday and city. Every field has a nullable type,
 * and UserInfoEntityDao turns each null into a NULL column and each NULL column back into null.
 * Birthday and city are plain strings, and nothing here parses or checks them.
 */
package com.drarivo.suite.lockscreen.greendao;

/**
 * Entity mapped to table USER_INFO_ENTITY.
 */
public class UserInfoEntity {

    /**
     * Primary key; when it is left null on insert, SQLite assigns one and the DAO writes it back
     * here.
     */
    private Long userId;
    private String userAvatarUrl;
    private String image;
    private String nickname;
    /**
     * Stored as a plain integer; no meaning of its values is fixed in this code.
     */
    private Integer gender;
    private Integer vip;
    private String birthday;
    private String city;

    public UserInfoEntity() {
    }

    public UserInfoEntity(Long userId) {
        this.userId = userId;
    }

    public UserInfoEntity(Long userId, String userAvatarUrl, String image, String nickname, Integer gender, Integer vip, String birthday, String city) {
        this.userId = userId;
        this.userAvatarUrl = userAvatarUrl;
        this.image = image;
        this.nickname = nickname;
        this.gender = gender;
        this.vip = vip;
        this.birthday = birthday;
        this.city = city;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getVip() {
        return vip;
    }

    public void setVip(Integer vip) {
        this.vip = vip;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
