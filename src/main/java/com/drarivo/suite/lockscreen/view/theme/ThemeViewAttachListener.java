/*
 * Attach-state listener that DefaultThemeView registers on itself. On detach it clears the music
 * controller adapter by passing null, under the same KitKat-and-later check that bindViews used to
 * set it up.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.os.Build;
import android.view.View;

import com.drarivo.suite.lockscreen.service.MusicControllerAndSystemNotificationListener;

class ThemeViewAttachListener implements View.OnAttachStateChangeListener {
    final DefaultThemeView themeView;
    ThemeViewAttachListener(DefaultThemeView defaultThemeView) {
        this.themeView = defaultThemeView;
    }

    @Override
    public void onViewAttachedToWindow(View v) {

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            MusicControllerAndSystemNotificationListener.adaptController(null);
        }
    }
}
