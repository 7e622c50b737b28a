/*
 * Immutable holder of the timestamp, user id and signature that AnalysisParser builds; the
 * package-private constructor keeps creation inside the auth package.
 */
package com.garvinex.sdk.analytics.auth;

/** The signing fields sent with an upload. */
public class AnalysisParams {

    private final long timestamp;
    private final String userId;
    private final String signature;

    AnalysisParams(long timestamp, String userId, String signature) {
        this.timestamp = timestamp;
        this.userId = userId;
        this.signature = signature;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserId() {
        return userId;
    }

    public String getSignature() {
        return signature;
    }
}
