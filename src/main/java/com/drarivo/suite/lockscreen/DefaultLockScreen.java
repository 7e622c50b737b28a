/*
 * Hosts the lock screen as a title-less system-overlay activity that dismisses the keyguard and
 * registers itself with the application's LockScreenController. onCreate sets up the window,
 * onResume and onPause report page timing to MobclickAgent, and onResume sends the task to the
 * back when the controller's state is UNLOCKED. The three init hooks are empty.
 */
package com.drarivo.suite.lockscreen;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.activity.BaseCompatActivity;

public class DefaultLockScreen extends BaseCompatActivity {

    private LockScreenController lockStateManager;


    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }

        // getLockStateManager throws a RuntimeException outside the process whose name ends with
        // ":service", so this activity only works in that process.
        lockStateManager = ((NiceLockApplication) getApplication()).getLockStateManager();
        lockStateManager.setActivity(this);

        getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Fullscreen is added except where RomChecker.isMiui is true, while translucent status
        // above applies only from API 19.
        if (!RomChecker.isMiui(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DefaultLockScreen");
        MobclickAgent.onResume(this);
        if (lockStateManager.getState() == LockScreenController.LockState2.UNLOCKED) {
            moveTaskToBack(false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DefaultLockScreen");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
