package com.drarivo.suite.lockscreen.model;

import com.drarivo.share.AuthActivity;

import org.json.JSONObject;

/**
 * The signed-up user as the server answers it ("uid", "image"); the platform is set by the caller.
 */
public class LoginUser {

    private int uid;
    private String image;
    private AuthActivity.Platform platform;

    /**
     * Returns null for a null object.
     */
    public static LoginUser parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        LoginUser user = new LoginUser();
        user.uid = json.optInt("uid");
        user.image = json.optString("image");
        return user;
    }

    public int getUid() {
        return uid;
    }

    public String getImage() {
        return image;
    }

    public void setPlatform(AuthActivity.Platform platform) {
        this.platform = platform;
    }

}
