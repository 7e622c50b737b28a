/*
 * Forwards each message's what code to the owning fragment's handleStatusChange, on the thread of
 * the looper current when the handler was created.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.os.Handler;
import android.os.Message;

class FragmentHandler extends Handler {
    final ControlPanelFragment owner;

    FragmentHandler(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.handleStatusChange(msg.what);
    }
}
