/*
 * Posted when the Tencent instance cannot be created or the share cannot be queued; reports
 * failure to the given listener unless it is null.
 */
package com.drarivo.share.auth;

class QzoneFailureTask implements Runnable {
    final ShareHelper owner;
    final ShareListener listener;
    QzoneFailureTask(ShareHelper owner, ShareListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void run() {
        if(null != listener){
            listener.onFailure(ShareHelper.Platform.QZONE);
        }
    }
}
