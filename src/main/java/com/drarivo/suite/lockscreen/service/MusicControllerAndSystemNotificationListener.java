/*
 * Notification listener subclass that also receives RemoteController client updates and forwards
 * playback state, track text and visibility to a single MusicPlaybackListener. adaptController is
 * the entry point: it checks the live instance kept by SystemNotificationListener and, only if
 * that instance is this subclass, attaches the controller and returns it. Any other instance
 * produces an error report listing the relevant settings and a null result. Each update callback
 * does nothing until a controller is attached.
 */
package com.drarivo.suite.lockscreen.service;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.media.RemoteControlClient;
import android.media.RemoteController;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.view.musiccontroller.MusicPlaybackListener;
import com.garvinex.suite.utils.log.LogUtil;

@SuppressLint("NewApi")
public class MusicControllerAndSystemNotificationListener extends SystemNotificationListener implements RemoteController.OnClientUpdateListener {

    /**
     * Returns null when no listener is running. It also returns null when the running listener is
     * not this subclass; in that case target stays null in both the try and the catch branch.
     */
    public static MusicControllerAndSystemNotificationListener adaptController(MusicPlaybackListener controller) {
        MusicControllerAndSystemNotificationListener target = null;
        if (SystemNotificationListener.instance != null) {
            if (SystemNotificationListener.instance instanceof MusicControllerAndSystemNotificationListener) {
                target = (MusicControllerAndSystemNotificationListener)SystemNotificationListener.instance;
            } else {
                try {
                    // The report records whether notification listener access and this app's
                    // accessibility service are enabled, plus three boolean resource flags.
                    boolean isNotificationListenerEnable = AppUtils.isNotificationListenerEnabled(SystemNotificationListener.instance.getBaseContext());
                    boolean isAccessibilityEnable = AppUtils.isAccessibilityEnabled(SystemNotificationListener.instance.getBaseContext(),
                            new ComponentName(SystemNotificationListener.instance.getBaseContext(), SystemNotificationService.class));
                    Resources r = instance.getResources();
                    boolean atLeastJellyBeanMR2 = r.getBoolean(R.bool.atLeastJellyBeanMR2);
                    boolean notificationListenerEnable = r.getBoolean(R.bool.notification_listener_enable);
                    boolean musicControlEnable = r.getBoolean(R.bool.music_control_enable);
                    String errMsg = "MusicControllerListener cast error: isNotificationListenerEnable:" + isNotificationListenerEnable
                            + " isAccessibilityEnable:" + isAccessibilityEnable
                            + " atLeastJellyBeanMR2:" + atLeastJellyBeanMR2
                            + " notificationListenerEnable:" + notificationListenerEnable
                            + " musicControlEnable:" + musicControlEnable;
                    MobclickAgent.reportError(SystemNotificationListener.instance.getBaseContext(), errMsg);
                } catch (Exception ex) {
                    // A failure while gathering the flags is itself reported, and the result stays
                    // null.
                    MobclickAgent.reportError(SystemNotificationListener.instance.getBaseContext(), ex);
                    target = null;
                }

            }
        }

        if (target != null) {
            // Replaces any controller attached before, since only one is kept at a time.
            target.setController(controller);
        }
        return target;
    }

    /**
     * Receives every update. It is null until adaptController attaches one, and each callback
     * checks for that.
     */
    private MusicPlaybackListener controller;

    public void setController(MusicPlaybackListener controller) {
        this.controller = controller;
    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {
        // Transport control flags are only logged.
        LogUtil.error("onClientTransportControlUpdate transportControlFlags = " + transportControlFlags);
    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs, long currentPosMs, float speed) {
        LogUtil.error("onClientPlaybackStateUpdate1 state = " + state + " ,stateChangeTimeMs = " + stateChangeTimeMs + " ,currentPosMs= " + currentPosMs + " ,speed = " + speed);
        if (controller != null) {
            boolean playing;
            // Stopped, paused and error map to not playing. Every other state, such as playing or
            // buffering, maps to playing.
            if (state == RemoteControlClient.PLAYSTATE_STOPPED || state == RemoteControlClient.PLAYSTATE_PAUSED ||
                    state == RemoteControlClient.PLAYSTATE_ERROR) {
                playing = false;
            } else {
                playing = true;
            }
            LogUtil.error("onClientPlaybackStateUpdate1 playing = " + playing);
            controller.onPlayingChanged(playing);
        }
    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {
        // Same mapping as the four-argument overload, used when no position or speed is supplied.
        LogUtil.error("onClientPlaybackStateUpdate2 state = " + state);
        if (controller != null) {
            boolean playing;
            if (state == RemoteControlClient.PLAYSTATE_STOPPED || state == RemoteControlClient.PLAYSTATE_PAUSED ||
                    state == RemoteControlClient.PLAYSTATE_ERROR) {
                playing = false;
            } else {
                playing = true;
            }
            LogUtil.error("onClientPlaybackStateUpdate2 playing = " + playing);
            controller.onPlayingChanged(playing);
        }
    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
        // Keys missing from the metadata fall back to the empty string.
        String title = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_TITLE, "");
        String artist = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ARTIST, "");
        String albumArtist = metadataEditor.getString(MediaMetadataRetriever.METADATA_KEY_ALBUMARTIST, "");
        String displayArtist = artist;
        // Artist falls back to album artist only when artist is empty: artist "" with album artist
        // "Band" shows "Band". A non-empty artist always wins.
        if (TextUtils.isEmpty(artist) && !TextUtils.isEmpty(albumArtist)) {
            displayArtist = albumArtist;
        }
        if (controller != null) {
            controller.onTrackInfoChanged(title, displayArtist);
        }
    }

    @Override
    public void onClientChange(boolean clearing) {
        if (controller != null) {
            // Passes the clearing flag straight through as the visibility argument.
            controller.onVisibilityChanged(clearing);
        }
    }
}
