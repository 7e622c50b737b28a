/*
 * Launch entry that always forwards to SplashActivity, marks the user as not old and finishes.
 * Before that, if the guide has never been shown, it seeds the immersive-mode setting on
 * qualifying devices and tries to shut down a running locker through the application's keyguard
 * service, posting MainActivityRunnable after 200 ms when no service is bound.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.view.Window;

import com.garvinex.suite.utils.device.RomChecker;
import com.garvinex.suite.utils.log.LogUtil;
import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.DmUtil;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (!AppSettings2.isGuideAlreadyDisplay()) {
            if (RomChecker.hasNoMenuKey(getApplicationContext())) {
                // Only devices without a menu key on API 19 or later that are neither Meizu nor
                // MIUI qualify, and only while the setting has never been initialised, so an
                // existing value is kept.
                if (Build.VERSION.SDK_INT >= 19 && !RomChecker.isMeizu() && !RomChecker.isMiui(this)) {
                    if (!AppSettings2.isInImmersiveModeStatusInited()) {
                        AppSettings2.setInImmersiveModeStatus(true);
                    }
                }
            }
            if (!closeLocker()) {
                new Handler().postDelayed(new MainActivityRunnable(this), 200);
            }
        }
        startActivity(new Intent(this, SplashActivity.class));
        AppSettings2.setOldUser(false);
        finish();
    }

    /**
     * Returns true whenever the keyguard service exists, even if unlock throws RemoteException,
     * since the daemon is stopped, its process killed and the lock status switched off regardless;
     * false means nothing was done.
     */
    final boolean closeLocker() {
        boolean flag = true;
        KeyguardRuntime keyguardRuntime = ((NiceLockApplication) getApplicationContext()).getKeyguardService();
        if (keyguardRuntime != null) {
            try {
                keyguardRuntime.unlock();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            stopService(new Intent(getBaseContext(), DaemonService.class));
            DmUtil.killDmProcess();
            AppSettings2.setLockOnOffStatus(false);
            LogUtil.error("close locker");
        } else {
            flag = false;
        }
        return flag;
    }
}
