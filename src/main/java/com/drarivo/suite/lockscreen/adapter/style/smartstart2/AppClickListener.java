/*
 * Forwards a tapped icon's item name to the adapter's selection listener. Taps do nothing while
 * that listener is null.
 */
package com.drarivo.suite.lockscreen.adapter.style.smartstart2;

import android.view.View;

class AppClickListener implements View.OnClickListener {
    final SmartStartAdapter adapter;
    final String appName;

    AppClickListener(SmartStartAdapter adapter, String appName) {
        this.adapter = adapter;
        this.appName = appName;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(appName);
        }
    }
}
