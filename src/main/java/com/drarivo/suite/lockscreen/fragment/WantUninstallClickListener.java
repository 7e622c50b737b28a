/*
 * Click handler that logs an event and opens an uninstall feedback form in WebViewActivity, titled
 * with the want_uninistall string.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.ui.webview.WebViewActivity;
import com.garvinex.suite.utils.device.ClickThrottle;

class WantUninstallClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    WantUninstallClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        // Rapid taps are ignored.
        if (!ClickThrottle.isRapidClick()) {
            MobclickAgent.onEvent(this.outer.getActivityContext(), "SettingPageClickWantUninstall");
            Intent intent = new Intent(this.outer.getActivityContext(), WebViewActivity.class);
            // The form address is a fixed literal here, unlike the permission page, which takes
            // its address from resources.
            intent.putExtra("URL", "https://jinshuju.net/f/uN0BTb");
            intent.putExtra("Title", this.outer.getString(R.string.want_uninistall));
            this.outer.startActivity(intent);
        }
    }
}
