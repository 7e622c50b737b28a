/*
 * Click handler that opens the fragment's survey in WebViewActivity, taking the address from
 * surveyUrl and the title from surveyTitleView's current text.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.drarivo.ui.webview.WebViewActivity;
import com.garvinex.suite.utils.device.ClickThrottle;

class OpenUrlClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    OpenUrlClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        if (!ClickThrottle.isRapidClick()) {
            Intent intent = new Intent(this.outer.getActivity(), WebViewActivity.class);
            // Both values are read at click time, so the page follows whatever the fragment holds
            // then.
            intent.putExtra("URL", this.outer.surveyUrl);
            intent.putExtra("Title", this.outer.surveyTitleView.getText());
            this.outer.startActivity(intent);
        }
    }
}
