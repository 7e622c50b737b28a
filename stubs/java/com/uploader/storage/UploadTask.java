/* Stand-in for the renamed cloud upload SDK (not served): a running upload; cancel stops it without a callback. */
package com.uploader.storage;

public class UploadTask {
    public volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }
}
