/*
 * Runnable that either pushes the owner's screen timeout back or locks the device. While the owner
 * can unlock, it removes any pending timeoutRunnable and posts it again screenTimeout ms later.
 * Otherwise, for a timeout of at least 10000 ms, it turns the sensor off and records in
 * relockPending whether it was registered. When the content view is attached and the app is a
 * device admin, it then calls DevicePolicyManager.lockNow.
 */
package com.drarivo.suite.lockscreen;

import android.app.admin.DevicePolicyManager;
import android.content.Context;

import com.drarivo.suite.lockscreen.utils.AppUtils;

class LockNowRunnable implements Runnable {

    final KeyguardViewController owner;

    LockNowRunnable(KeyguardViewController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.canUnlock()) {
            long timeoutMillis = owner.screenTimeout;
            owner.getHandler().removeCallbacks(owner.timeoutRunnable);
            owner.getHandler().postDelayed(owner.timeoutRunnable, timeoutMillis);
        } else {
            // A shorter timeout, e.g. 5000 ms, makes this branch do nothing: the sensor stays on
            // and nothing is re-posted.
            if (owner.screenTimeout >= 10000) { // 超时不少于10秒才真正锁定屏幕
                owner.relockPending = owner.sensorRegistered;
                owner.setSensorEnabled(false);
                // 锁屏界面已显示且设备管理器已激活时立即锁定设备
                if (owner.contentView != null
                        && owner.contentView.getParent() != null
                        && AppUtils.isDeviceAdmin(owner.context)) {
                    // Any exception from the service lookup or from lockNow is printed and
                    // swallowed, so run never throws from here.
                    try {
                        DevicePolicyManager policyManager =
                                (DevicePolicyManager) owner.context.getSystemService(Context.DEVICE_POLICY_SERVICE);
                        policyManager.lockNow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
