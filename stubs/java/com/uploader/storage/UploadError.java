/* Stand-in for the renamed cloud upload SDK (not served): why an upload failed. */
package com.uploader.storage;

public class UploadError {
    public final String message;

    public UploadError(String message) {
        this.message = message;
    }
}
