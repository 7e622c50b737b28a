/*
 * Handles the random-wallpaper entry. Rapid repeat clicks are ignored; otherwise an analytics
 * event is recorded and the owner's panel listener, if one is set, is asked to collapse.
 * NoteClickListener asks the same listener to expand.
 */
package com.drarivo.suite.lockscreen.fragment.controlpanel;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;

class WallpaperRandomClickListener implements View.OnClickListener {
    final ControlPanelFragment owner;

    WallpaperRandomClickListener(ControlPanelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isRapidClick()) {
            return;
        }
        MobclickAgent.onEvent(owner.getContext(), "WallpaperRandomEnterPage");
        if (owner.panelListener != null) {
            owner.panelListener.onCollapse();
        }
    }
}
