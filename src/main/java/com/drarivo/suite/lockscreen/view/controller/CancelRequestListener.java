/*
 * Ties an overlay dialog's dismissal to a request in flight: closing the dialog cancels the held
 * CancelableCallback. A callback such as ContributeDescriptionCallback then sees isCanceled and
 * skips onSaveSuccess.
 */
package com.drarivo.suite.lockscreen.view.controller;

import com.drarivo.suite.lockscreen.restful.CancelableCallback;
import com.drarivo.suite.lockscreen.view.custom.OverlayDialog;

class CancelRequestListener implements OverlayDialog.OnDismissListener {

    final DescriptionModifyViewController owner;

    final CancelableCallback callback;

    CancelRequestListener(final DescriptionModifyViewController controller,
                          final CancelableCallback cancelCallback) {
        owner = controller;
        callback = cancelCallback;
    }

    @Override
    public void onDismiss() {
        callback.cancel();
    }

}
