/*
 * Wraps a SoundPool whose sounds are loaded under ids the caller chooses and played at the
 * stream's current volume. The default stream is STREAM_SYSTEM.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer {
    private Context context;

    private SoundPool soundPool;

    /**
     * Maps the caller's play ids to the sound ids returned by SoundPool.load.
     */
    private HashMap<Integer, Integer> soundIds;

    int streamType;

    public SoundPlayer(Context context) {
        this.context = context.getApplicationContext();
        initSoundPool(AudioManager.STREAM_SYSTEM);
    }

    public SoundPlayer(Context context, int streamType) {
        this.context = context.getApplicationContext();
        initSoundPool(streamType);
    }

    /**
     * 创建一个SoundPool对象，最多可同时播放7个声音
     */
    public void initSoundPool(int streamType) {
        this.streamType = streamType;
        // Calling this again replaces the pool and empties the id map, so sounds must be loaded
        // again.
        soundPool = new SoundPool(7, streamType, 100);
        soundIds = new HashMap<Integer, Integer>();
    }

    /**
     * 加载声音资源文件
     */
    public void loadSound(int sound, int soundPlayId) {
        // SoundPool.load works asynchronously, so a play right after loading may produce no sound.
        int id = soundPool.load(context, sound, 0);
        soundIds.put(soundPlayId, id);
    }

    /**
     * 根据播放的编号播放指定的声音
     */
    public void playSound(int soundPlayId, int soundLoop) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float streamVolumeCurrent = am.getStreamVolume(streamType);
        // Unboxing fails with NullPointerException for an id that was never loaded.
        int soundId = soundIds.get(soundPlayId);
        // The volume is the stream's current volume index as a float, so an index of 0 plays
        // silently.
        float volume = streamVolumeCurrent;
        soundPool.play(soundId, volume, volume, 1, soundLoop, 1f);
    }

}
