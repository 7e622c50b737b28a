/*
 * Same as the left-card listener but bound to the right card of a theme row: rapid taps are
 * dropped, and other taps go to the adapter's item listener with the bound item.
 */
package com.drarivo.suite.lockscreen.adapter.style;

import android.view.View;

import com.garvinex.suite.utils.device.ClickThrottle;

class RightThemeClickListener implements View.OnClickListener {

    final ThemeAdapter.ThemeItem item;
    final ThemeAdapter owner;

    RightThemeClickListener(ThemeAdapter owner, ThemeAdapter.ThemeItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (ClickThrottle.isRapidClick()) return;

        if (this.owner.itemListener != null) {
            this.owner.itemListener.onThemeClick(view, this.item);
        }
    }
}
