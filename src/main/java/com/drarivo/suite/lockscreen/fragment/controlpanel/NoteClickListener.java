/*
 * Handles the note entry. Rapid repeat clicks are ignored; otherwise an analytics event is
 * recorded and the owner's panel listener is asked to expand.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;

class NoteClickListener implements View.OnClickListener {
    final ControlPanelFragment owner;

    NoteClickListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        MobclickAgent.onEvent(owner.getContext(), "ControlPanelEnterNote");
        // With no listener set, the tap is only counted.
        if (owner.panelListener != null) {
            owner.panelListener.onExpand();
        }
    }
}
