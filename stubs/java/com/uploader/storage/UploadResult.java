/* Stand-in for the renamed cloud upload SDK (not served): the stored file's key. */
package com.uploader.storage;

public class UploadResult {
    public final String key;

    public UploadResult(String key) {
        this.key = key;
    }
}
