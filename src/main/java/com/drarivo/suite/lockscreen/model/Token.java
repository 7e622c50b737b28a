package com.drarivo.suite.lockscreen.model;

/**
 * The signed request fields: user id, timestamp in seconds and its md5 signature.
 */
public class Token {

    private int uid;
    private long timestamp;
    private String secr;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getSecr() {
        return secr;
    }

    public void setSecr(String secr) {
        this.secr = secr;
    }

}
