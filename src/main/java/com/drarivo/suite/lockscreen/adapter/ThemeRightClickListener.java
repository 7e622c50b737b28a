/*
 * Forwards a tap on a row's right theme cell to ThemeGridAdapter's listener, and does nothing
 * while no listener is set.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.drarivo.suite.lockscreen.model.LockScreenTheme;

class ThemeRightClickListener implements View.OnClickListener {

    final ThemeGridAdapter adapter;
    final LockScreenTheme theme;
    final int position;

    ThemeRightClickListener(ThemeGridAdapter gridAdapter, LockScreenTheme lockScreenTheme, int i) {
        adapter = gridAdapter;
        theme = lockScreenTheme;
        position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            // position holds the row's left index, so adding one gives the right theme's list
            // index.
            adapter.listener.onThemeClick(v, theme, position + 1);
        }
    }
}
