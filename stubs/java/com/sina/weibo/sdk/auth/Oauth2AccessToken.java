/* Stand-in for the Sina Weibo SDK 2.x (not served): the access token (token, uid, expiry time in ms). */
package com.sina.weibo.sdk.auth;

import android.os.Bundle;
import android.text.TextUtils;

public class Oauth2AccessToken {
    private String token = "";
    private String uid = "";
    private long expiresTime;

    public static Oauth2AccessToken parseAccessToken(Bundle values) {
        Oauth2AccessToken accessToken = new Oauth2AccessToken();
        // A null Bundle gives an empty token in this stub, whose session is never valid; the Weibo
        // SDK returns null instead.
        if (values != null) {
            accessToken.setToken(values.getString("access_token", ""));
            accessToken.setUid(values.getString("uid", ""));
            try {
                accessToken.setExpiresTime(System.currentTimeMillis() + Long.parseLong(values.getString("expires_in", "0")) * 1000L);
            } catch (NumberFormatException e) {
                accessToken.setExpiresTime(0);
            }
        }
        return accessToken;
    }

    public boolean isSessionValid() {
        return !TextUtils.isEmpty(token) && expiresTime != 0 && System.currentTimeMillis() < expiresTime;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
