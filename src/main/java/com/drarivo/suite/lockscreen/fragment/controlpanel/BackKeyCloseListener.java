/*
 * Dismisses the PromoteDialog when the back key goes down and consumes that event. Key-up and
 * every other key return false, so they pass on.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.view.KeyEvent;
import android.view.View;

class BackKeyCloseListener implements View.OnKeyListener {
    PromoteDialog owner;

    BackKeyCloseListener(PromoteDialog owner) {
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            owner.dismiss();
            return true;
        }
        return false;
    }
}
