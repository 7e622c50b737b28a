/*
 * Opens the panel-style settings screen from the tip's text with the EnterFromLocker extra set,
 * then dismisses the tip and records it as done.
 */
package com.drarivo.suite.lockscreen.view.controlpanel.style;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.activity.SettingControlPanelStyleActivity;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.IntentFlagUtils;

class StyleTipsClickListener implements View.OnClickListener {
    final StylePanel panel;

    StyleTipsClickListener(StylePanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        // Records an analytics event before the launch.
        MobclickAgent.onEvent(panel.getContext(), "ControlPanelEnterStyle");
        Intent intent = new Intent(panel.getContext(), SettingControlPanelStyleActivity.class);
        intent.putExtra("EnterFromLocker", true);
        intent.addFlags(0x10000000);
        intent.addFlags(65536);
        IntentFlagUtils.addFlags(panel.getContext(), intent);
        // The panel launches the intent; hideTips runs before styleChosen is set because it does
        // nothing once that flag is true.
        panel.onLaunchIntent(intent);
        panel.hideTips();
        panel.styleChosen = true;
        AppSettings2.markControlPanelChangeStyleTipsDone();
    }
}
