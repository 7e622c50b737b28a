/*
 * Forwards a tap on a row's left theme cell to ThemeGridAdapter's listener, with the theme and its
 * list index, and does nothing while no listener is set.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;

import com.drarivo.suite.lockscreen.model.LockScreenTheme;

class ThemeLeftClickListener implements View.OnClickListener {

    final LockScreenTheme theme;
    final int position;
    final ThemeGridAdapter adapter;

    ThemeLeftClickListener(ThemeGridAdapter gridAdapter, LockScreenTheme lockScreenTheme, int i) {
        adapter = gridAdapter;
        theme = lockScreenTheme;
        position = i;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onThemeClick(v, theme, position);
        }
    }
}
