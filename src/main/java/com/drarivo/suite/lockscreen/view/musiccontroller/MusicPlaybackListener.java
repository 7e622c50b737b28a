package com.drarivo.suite.lockscreen.view.musiccontroller;

/**
 * Receives what the music players report: metadata from notifications, and the play state, track
 * and client changes from the remote controller or media session.
 */
public interface MusicPlaybackListener {

    void onMetadataChanged(String title, String artist, String key);

    void onPlayingChanged(boolean playing);

    void onTrackInfoChanged(String title, String artist);

    void scheduleHideInfo(String title, String artist);

    void onVisibilityChanged(boolean visible);
}
