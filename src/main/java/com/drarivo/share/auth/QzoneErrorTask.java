/*
 * Runs on the share task's handler and turns an SDK error into an onFailure call on the task's
 * listener, when present.
 */
package com.drarivo.share.auth;

class QzoneErrorTask implements Runnable {
    final QzoneUiListener uiListener;
    QzoneErrorTask(QzoneUiListener uiListener) {
        this.uiListener = uiListener;
    }

    @Override
    public void run() {
        if(null != uiListener.task.listener){
            uiListener.task.listener.onFailure(ShareHelper.Platform.QZONE);
        }
    }
}
