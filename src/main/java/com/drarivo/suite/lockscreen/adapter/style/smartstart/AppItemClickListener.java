/*
 * Reports a tap on a smart-start icon by passing its app id to SmartStartAdapter's listener; no
 * rapid-click throttle is applied, and nothing happens while no listener is set.
 */
package com.drarivo.suite.lockscreen.adapter.style.smartstart;

import android.view.View;

class AppItemClickListener implements View.OnClickListener {

    final SmartStartAdapter owner;
    final String appId;

    AppItemClickListener(SmartStartAdapter owner, String appId) {
        this.owner = owner;
        this.appId = appId;
    }

    @Override
    public void onClick(View view) {
        if (this.owner.listener != null) {
            this.owner.listener.onItemSelected(appId);
        }
    }
}
