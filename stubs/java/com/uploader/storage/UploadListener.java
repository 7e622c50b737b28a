/* Stand-in for the renamed cloud upload SDK (not served): upload results, called on the main thread. */
package com.uploader.storage;

public abstract class UploadListener {
    public abstract void onSuccess(UploadResult result);

    public abstract void onFailure(UploadError error);

    public abstract void onProgress(long uploaded, long total);
}
