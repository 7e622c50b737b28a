/*
 * Locks the screen at once through DevicePolicyManager, first asking the user to enable
 * ScreenLockDeviceAdminReceiver as device admin when it is not active. On that path the lock
 * happens in onActivityResult after the user accepts.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.receiver.ScreenLockDeviceAdminReceiver;
import com.drarivo.suite.lockscreen.utils.AppUtils;

public class OneKeyLockScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppUtils.isDeviceAdminActive(this)) {
            DevicePolicyManager localDevicePolicyManager = (DevicePolicyManager) this.getSystemService(DEVICE_POLICY_SERVICE);
            localDevicePolicyManager.lockNow();
            // Finishing right after lockNow leaves nothing of this activity on screen.
            finish();
        } else {
            ComponentName localComponentName = new ComponentName(this, ScreenLockDeviceAdminReceiver.class);
            Intent localIntent = new Intent("android.app.action.ADD_DEVICE_ADMIN");
            localIntent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, localComponentName);
            localIntent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.device_policy_manager_message));
            // Request code 0 is not checked later; onActivityResult looks only at the result code.
            startActivityForResult(localIntent, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            DevicePolicyManager localDevicePolicyManager = (DevicePolicyManager)getSystemService(DEVICE_POLICY_SERVICE);
            localDevicePolicyManager.lockNow();
            finish();
        } else {
            // When the user declines, only a log line is written and the activity is not finished.
            Log.d("tag", "Set the lock permmision error");
        }
    }
}
