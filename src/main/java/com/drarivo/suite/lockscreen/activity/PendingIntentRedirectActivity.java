/*
 * Performs the action named by the extra_action integer and always finishes without showing its
 * own layout.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

public class PendingIntentRedirectActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        int action = intent.getIntExtra("extra_action", 0);
        switch (action) {
            // Action 1 opens the notification guide, picking the API 18+ or pre-18 guide and
            // overlay layout; any other value, including a missing extra read as 0, does nothing.
            case 1:
                if (Build.VERSION.SDK_INT >= 18) {
                    AppUtils.showNotifyGuideGte18(this);
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_gte_18_view);
                } else {
                    AppUtils.showNotifyGuideLt18(this);
                    ToastUtils.showGuideWindow(R.layout.guide_setting_window_notify_lt_18_view);
                }
                break;
        }
        finish();
    }
}
