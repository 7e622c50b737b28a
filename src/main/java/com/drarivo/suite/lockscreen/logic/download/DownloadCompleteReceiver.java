/*
 * Shows a toast when a download finishes, but only while the lock screen is in the LOCKED state.
 * It reads its context through the registrar that created it, so
 * DownloadCompleteRegistrar.register must have stored that context before any broadcast arrives.
 */
package com.drarivo.suite.lockscreen.logic.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final DownloadCompleteRegistrar owner;

    DownloadCompleteReceiver(DownloadCompleteRegistrar $owner) {
        owner = $owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The lock-state manager comes from the application object, so the application context
            // has to be a NiceLockApplication for this cast to succeed.
            LockScreenController lockbowl2LockStateManager = ((NiceLockApplication) owner.context
                    .getApplicationContext()).getLockStateManager();
            // Only notify while the screen is locked
            if (lockbowl2LockStateManager.getState() == LockScreenController.LockState2.LOCKED) {
                ToastUtils.showToast(owner.context.getString(R.string.download_finish_file));
            }
        } catch (Throwable e) {
            // Any failure, such as a null context or a failed cast, is printed and dropped so
            // nothing is thrown out of onReceive.
            e.printStackTrace();
        }
    }
}
