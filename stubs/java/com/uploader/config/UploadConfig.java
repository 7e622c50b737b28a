/* Stand-in for the renamed cloud upload SDK (not served): the upload token. */
package com.uploader.config;

public class UploadConfig {
    private String token;

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
