/*
 * Runs on the share task's handler and reports a user cancel to that task's listener, if one is
 * set.
 */
package com.drarivo.share.auth;

class QzoneCancelTask implements Runnable {
    final QzoneUiListener uiListener;
    QzoneCancelTask(QzoneUiListener uiListener) {
        this.uiListener = uiListener;
    }

    @Override
    public void run() {
        if(null != uiListener.task.listener){
            // 取消也按失败回调
            uiListener.task.listener.onFailure(ShareHelper.Platform.QZONE);
        }
    }
}
