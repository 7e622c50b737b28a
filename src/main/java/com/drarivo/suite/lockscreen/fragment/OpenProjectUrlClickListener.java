/*
 * Click handler that opens the fragment's second survey in WebViewActivity, taking the address
 * from survey2Url and the title from survey2TitleView's current text.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.drarivo.ui.webview.WebViewActivity;
import com.garvinex.suite.utils.device.ClickThrottle;

class OpenProjectUrlClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    OpenProjectUrlClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            Intent intent = new Intent(this.outer.getActivity(), WebViewActivity.class);
            // Both values are read at click time, so the page follows whatever the fragment holds
            // at that moment.
            intent.putExtra("URL", this.outer.survey2Url);
            intent.putExtra("Title", this.outer.survey2TitleView.getText());
            this.outer.startActivity(intent);
        }
    }
}
