/*
 * Adapts the Tencent UI callbacks: each one posts a result Runnable onto the task's handler, so
 * the ShareListener runs on that handler's thread, and the SDK's error and result objects are
 * dropped.
 */
package com.drarivo.share.auth;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class QzoneUiListener implements IUiListener {
    final QzoneShareTask task;

    QzoneUiListener(QzoneShareTask task) {
        this.task = task;
    }

    @Override
    public void onError(UiError uiError) {
        task.handler.post(new QzoneErrorTask(this));
    }

    @Override
    public void onComplete(Object o) {
        task.handler.post(new QzoneCompleteTask(this));
    }

    @Override
    public void onCancel() {
        task.handler.post(new QzoneCancelTask(this));
    }
}
