/*
 * Covers NiceLockVideoActivity's layout and playback. The media player is told about the copied
 * video path first. Firing surfaceCreated on the fake holder's callbacks stands for the surface
 * appearing, which copies the asset and starts the player. The prepared listener is invoked by
 * hand, and looper time is advanced past the registered duration so playback ends. Replay and
 * share show in the action area after the end, share hands out the copied file's URI, and replay
 * hides the area and plays again.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.constants.StoragePaths;
import com.garvinex.suite.utils.storage.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** The bundled guide video plays in landscape once the surface exists; replay and share show after playback. */
@RunWith(RobolectricTestRunner.class)
public class NiceLockVideoActivityTest {

    /** The video fills the screen under its header, whose back image carries its word. */
    @Test
    public void videoFillsTheScreenUnderItsHeader() {
        // Layout only: no media info is registered, and the surface is never created.
        NiceLockVideoActivity activity = Robolectric.buildActivity(NiceLockVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View window = activity.getWindow().getDecorView();
        // The surface's height must equal the decor view's height.
        assertEquals(window.getHeight(), activity.surfaceView.getHeight());
        HostState.assertWordOn(activity.findViewById(R.id.img_back), activity.getString(R.string.img_back));
    }

    @Test
    public void bundledVideoPlaysThenOffersReplayAndShare() {
        // The path that the asset is expected to be copied to: the storage directory, then
        // videoDir, then guide.mp4.
        File video = new File(StorageUtils.getStorageDir(RuntimeEnvironment.getApplication()) + File.separator
                + StoragePaths.videoDir + File.separator + "guide.mp4");
        // Registers a 1000 ms duration with no preparation delay for that path. This must happen
        // before the activity is built so the player accepts the data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        NiceLockVideoActivity activity = Robolectric.buildActivity(NiceLockVideoActivity.class).setup().get();
        // Landscape is requested as soon as setup finishes.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // The fake holder's callbacks stand for a real surface. Calling surfaceCreated on each one
        // is what starts the copy and playback.
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) activity.findViewById(R.id.surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        // The asset is copied out, then played; a real player reports "prepared" after prepare() returns.
        assertTrue(video.length() > 0);
        // Fires the prepared callback by hand so the activity reacts to it.
        shadowOf(activity.mediaPlayer).invokePreparedListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mediaPlayer.isPlaying());
        // The surface is fully opaque once playback starts.
        assertEquals(1f, activity.surfaceView.getAlpha(), 0f);
        // replay and share wait in the action area; a tap on the video hides the header's back and share
        assertFalse(activity.findViewById(R.id.btn_replay).isShown());
        // A tap on the video hides the header's back image.
        activity.surfaceView.performClick();
        assertFalse(activity.findViewById(R.id.img_back).isShown());

        // Advancing 1500 ms moves past the 1000 ms duration, so playback ends and the end handling
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_action_area).getVisibility());
        // Share is visible after playback, inside the now-visible action area.
        assertTrue(activity.findViewById(R.id.btn_share).isShown());
        activity.findViewById(R.id.btn_share).performClick();
        // The share is wrapped in a chooser. The real share intent is its EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The stream must be the file URI of the copied video.
        assertEquals(Uri.fromFile(video), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Replay hides the action area again and restarts playback.
        activity.findViewById(R.id.btn_replay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.view_action_area).getVisibility());
        assertFalse(activity.findViewById(R.id.btn_replay).isShown());
        assertTrue(activity.mediaPlayer.isPlaying());
    }
}
