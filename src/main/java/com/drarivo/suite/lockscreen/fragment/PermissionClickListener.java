/*
 * Click handler that opens the permission explanation page in WebViewActivity; both the title and
 * the address come from string resources, so they can vary per locale without code changes.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.content.Intent;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.ui.webview.WebViewActivity;
import com.garvinex.suite.utils.device.ClickThrottle;

class PermissionClickListener implements View.OnClickListener {
    final SettingsHomeFragment outer;

    PermissionClickListener(SettingsHomeFragment outer) {
        this.outer = outer;
    }

    public void onClick(View v) {
        // Rapid taps are dropped before any intent is built.
        if (!ClickThrottle.isRapidClick()) {
            Intent intent = new Intent(this.outer.getActivityContext(), WebViewActivity.class);
            intent.putExtra("Title", this.outer.getResources().getString(R.string.zuimei_permission_title));
            intent.putExtra("URL", this.outer.getResources().getString(R.string.drarivo_permission_url));
            this.outer.startActivity(intent);
        }
    }
}
