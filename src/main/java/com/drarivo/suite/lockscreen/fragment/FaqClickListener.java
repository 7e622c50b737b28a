/*
 * Click handler that opens the FAQ page in WebViewActivity, passing a fixed page address under the
 * "URL" extra and the localized faq string under "Title".
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.ui.webview.WebViewActivity;
import com.garvinex.suite.utils.device.ClickThrottle;

class FaqClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    FaqClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        // A tap that ClickThrottle reports as rapid is ignored.
        if (!ClickThrottle.isRapidClick()) {
            Intent intent = new Intent(this.outer.getActivity(), WebViewActivity.class);
            intent.putExtra("URL", "http://suite.example/qa/locker.html");
            intent.putExtra("Title", this.outer.getString(R.string.faq));
            this.outer.startActivity(intent);
        }
    }
}
