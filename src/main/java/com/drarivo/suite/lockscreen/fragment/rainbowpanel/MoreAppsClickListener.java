/*
 * Handles the more-apps text. After a throttle check and an analytics event, it builds an intent
 * that either launches a fixed external package when that package is installed or opens the
 * install guide activity. It passes that intent to the fragment's notifyPanelListener instead of
 * starting it itself.
 */
package com.drarivo.suite.lockscreen.fragment.rainbowpanel;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.activity.GuideInstallTapForAppsActivity;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class MoreAppsClickListener implements View.OnClickListener{
    final RainbowControlPanelFragment fragment;

    MoreAppsClickListener(RainbowControlPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A rapid repeat click returns before any event is logged.
        if(ClickThrottle.isRapidClick()) {
            return;
        }

        MobclickAgent.onEvent(fragment.getContext(), "ControlPanelRainbowMoreAppsClick");

        Intent intent = null;

        // Each branch logs its own event, so the counts split clicks by whether the package is
        // installed.
        if(PackageUtils.isAppInstalled(fragment.getContext(), "com.brixd.niceapp")) {
            MobclickAgent.onEvent(fragment.getContext(), "TapForAppsFromLockerOpen");
            intent = PackageUtils.getLaunchIntent(fragment.getContext(), "com.brixd.niceapp");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        } else {
            MobclickAgent.onEvent(fragment.getContext(), "TapForAppsFromLockerEnter");
            intent = new Intent(fragment.getContext(), GuideInstallTapForAppsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // The guide intent gets the extra flags from IntentFlagUtils on top of NEW_TASK and
            // NO_ANIMATION; the launch intent gets only NEW_TASK.
            IntentFlagUtils.addFlags(fragment.getContext(), intent);
        }

        if(intent != null) {
            fragment.notifyPanelListener(intent);
        }
    }
}
