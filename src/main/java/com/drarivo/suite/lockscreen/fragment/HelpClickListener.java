/*
 * Click handler for the top help button: when ClickThrottle.isRapidClick reports false, it records
 * an event and opens WebViewActivity, passing a fixed page address under "URL" and the localized
 * FAQ string under "Title".
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.ui.webview.WebViewActivity;
import com.garvinex.suite.utils.device.ClickThrottle;

class HelpClickListener implements View.OnClickListener {
    final SettingsHomeFragment fragment;
    HelpClickListener(final SettingsHomeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            MobclickAgent.onEvent(fragment.getActivityContext(), "ClickSettingTopHelpBtu");
            Intent intent = new Intent(fragment.getActivity(), WebViewActivity.class);
            intent.putExtra("URL", "http://app.example/qa/locker.html");
            intent.putExtra("Title", fragment.getString(R.string.faq));
            fragment.startActivity(intent);
        }
    }
}
