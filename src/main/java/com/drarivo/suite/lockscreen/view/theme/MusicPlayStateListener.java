/*
 * Links the music controller's play-state callback to the theme's note icon: playing starts an
 * endless alpha blink through startBlink, and stopping calls stopBlink, which cancels and clears
 * it.
 */
package com.drarivo.suite.lockscreen.view.theme;

import com.drarivo.suite.lockscreen.view.musiccontroller.MusicControllerView;

class MusicPlayStateListener
        implements MusicControllerView.PlayStateListener {
    final DateThemeView2 owner;

    MusicPlayStateListener(DateThemeView2 paramDateThemeView2) {
        this.owner = paramDateThemeView2;
    }

    @Override
    public void onPlayStateChanged(boolean isPlaying) {
        if(isPlaying) {
            this.owner.startBlink(this.owner.musicNote);
        }else{
            this.owner.stopBlink(this.owner.musicNote);
        }
    }
}
