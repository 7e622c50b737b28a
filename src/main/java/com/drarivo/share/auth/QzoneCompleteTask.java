/*
 * Runs on the share task's handler and reports a finished Qzone share as success to the task's
 * listener, if set.
 */
package com.drarivo.share.auth;

class QzoneCompleteTask implements Runnable {
    final QzoneUiListener uiListener;
    QzoneCompleteTask(QzoneUiListener uiListener) {
        this.uiListener = uiListener;
    }

    @Override
    public void run() {
        if(null != uiListener.task.listener){
            uiListener.task.listener.onSuccess(ShareHelper.Platform.QZONE);
        }
    }
}
