package com.drarivo.suite.lockscreen.view.musiccontroller;

/**
 * Track and artist of the music playing now, as read from a player's notification or metadata.
 */
public class MusicMetadata {

    public final String track;

    public final String artist;

    public MusicMetadata(String track, String artist) {
        this.track = track;
        this.artist = artist;
    }
}
