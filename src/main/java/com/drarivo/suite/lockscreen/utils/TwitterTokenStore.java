/*
 * Saves a twitter4j AccessToken's token, secret and user id as three SharedPrefs entries and
 * rebuilds it from them. Only the presence of the token key decides whether loading returns null.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;

import com.garvinex.suite.utils.prefs.SharedPrefs;

import twitter4j.auth.AccessToken;

public class TwitterTokenStore {

    public static void saveAccessToken(AccessToken token, Context context) {
        SharedPrefs.getInstance(context).putString("TWITTER_ACCESS_TOKEN", token.getToken());
        SharedPrefs.getInstance(context).putString("TWITTER_ACCESS_SECRET", token.getTokenSecret());
        SharedPrefs.getInstance(context).putLong("TWITTER_ACCESS_UID", token.getUserId());
    }

    public static AccessToken loadAccessToken(Context context) {
        if (!SharedPrefs.getInstance(context).contains("TWITTER_ACCESS_TOKEN")) {
            return null;
        }
        // If the secret or uid entry is missing, the default "" or 0 is used.
        String accessToken = SharedPrefs.getInstance(context).getString("TWITTER_ACCESS_TOKEN", "");
        String tokenSecret = SharedPrefs.getInstance(context).getString("TWITTER_ACCESS_SECRET", "");
        long uid = SharedPrefs.getInstance(context).getLong("TWITTER_ACCESS_UID", 0L);
        return new AccessToken(accessToken, tokenSecret, uid);
    }
}
