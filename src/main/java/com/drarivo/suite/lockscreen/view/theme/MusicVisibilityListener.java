/*
 * Observer registered in setupExtras that follows the music controller's show state: the music
 * note is VISIBLE while the controller is shown and GONE, taking no space, while it is hidden.
 */
package com.drarivo.suite.lockscreen.view.theme;

import android.view.View;

import com.drarivo.suite.lockscreen.view.musiccontroller.MusicControllerView;

//音乐控制器隐藏或显示监听器
class MusicVisibilityListener implements MusicControllerView.StateObserver {
    final DateThemeView2 owner;

    MusicVisibilityListener(DateThemeView2 paramDateThemeView2) {
        this.owner = paramDateThemeView2;
    }

    @Override
    public void onShowStateChanged(boolean paramBoolean) {
        this.owner.musicNote.setVisibility(paramBoolean ? View.VISIBLE : View.GONE);
    }
}
