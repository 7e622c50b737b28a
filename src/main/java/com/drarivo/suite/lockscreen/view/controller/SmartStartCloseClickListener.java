/*
 * Hides the smart-start controller when its root view is clicked, since bindListeners installs
 * this listener on that root view.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.view.View;

class SmartStartCloseClickListener implements View.OnClickListener {
    final SmartStartViewController owner;

    SmartStartCloseClickListener(SmartStartViewController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.hide();
    }
}
