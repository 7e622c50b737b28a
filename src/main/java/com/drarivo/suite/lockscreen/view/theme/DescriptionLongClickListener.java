/*
 * Long-click handler that delegates to the view's external listener. Only when that listener
 * consumes the press does it turn on tap tips; with no listener it declines the press.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.View;

class DescriptionLongClickListener implements View.OnLongClickListener {
    final DefaultThemeView themeView;

    DescriptionLongClickListener(DefaultThemeView defaultThemeView) {
        this.themeView = defaultThemeView;
    }

    @Override
    public boolean onLongClick(View v) {
        if (themeView.descriptionLongClickListener != null) {
            if (themeView.descriptionLongClickListener.onLongClick(v)) {
                themeView.showDescriptionTips = true;
                return true;
            } else {
                return false;
            }
        }
        return false;
    }
}
