/*
 * Click handler that logs a join-us analytics event and opens a fixed about page in
 * WebViewActivity.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.ui.webview.WebViewActivity;
import com.garvinex.suite.utils.device.ClickThrottle;

class JoinUsClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    JoinUsClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View view) {
        // Rapid taps are ignored.
        if (!ClickThrottle.isRapidClick()) {
            MobclickAgent.onEvent(this.outer.getActivityContext(), "SettingPageClickJoinUs");
            Intent intent = new Intent(this.outer.getActivityContext(), WebViewActivity.class);
            // Only the "URL" extra is set here; no "Title" extra is passed, unlike the FAQ and
            // uninstall handlers.
            intent.putExtra("URL", "http://suite.example/about.html?utm_source=androidapp&utm_medium=about&utm_campaign=referral");
            this.outer.startActivity(intent);
        }
    }
}
