package com.garvinex.sdk.analytics.auth;

import android.text.TextUtils;

import com.garvinex.suite.utils.digest.Md5Util;

import org.json.JSONObject;

public class AnalysisParser {

    /**
     * Reads the signing fields from message: a JSON object {"timestamp","user_id","signature"},
     * or else the user id alone ("0" when logged out), with timestamp 0. A missing signature is
     * md5(timestamp + user_id).
     */
    public static AnalysisParams parse(String message) {
        long timestamp = 0;
        String userId = TextUtils.isEmpty(message) ? "0" : message.trim();
        String signature = null;
        if (userId.startsWith("{")) {
            try {
                JSONObject json = new JSONObject(userId);
                timestamp = json.optLong("timestamp");
                userId = json.optString("user_id", "0");
                signature = json.optString("signature", null);
            } catch (Exception e) {
                userId = "0";
            }
        }
        if (TextUtils.isEmpty(signature)) {
            signature = Md5Util.md5(timestamp + userId);
        }
        return new AnalysisParams(timestamp, userId, signature);
    }
}
