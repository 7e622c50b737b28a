/*
 * Plays the guide video guide.mp4 full screen in landscape on a SurfaceView, copying it from
 * assets into app storage the first time. Callbacks drive playback: the surface coming up builds
 * and prepares a MediaPlayer, onPrepared starts it through a posted VideoStartRunnable only while
 * the screen is on, completion reveals the action area, and the surface going away releases the
 * player. The mediaPlayer field is shared by these callbacks and is null whenever no player is
 * held.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.garvinex.suite.utils.log.LogUtil;
import com.garvinex.suite.utils.file.FileCopier;
import com.garvinex.suite.utils.file.FileStorage;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.constants.StoragePaths;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class NiceLockVideoActivity extends BaseActivity implements MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener, SurfaceHolder.Callback {

    private SurfaceHolder surfaceHolder;
    private boolean videoConfigured = false;
    PowerManager powerManager;
    MediaPlayer mediaPlayer;
    SurfaceView surfaceView;
    View headerView;
    View actionArea;
    private View replayButton;
    private View shareButton;
    private View topShareButton;
    /**
     * One listener instance serves both the bottom and the top share buttons.
     */
    private View.OnClickListener shareClickListener = new VideoShareClickListener(this);
    private ImageView backImage;
    private Handler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        handler = getHandler();
        powerManager = (PowerManager)this.getSystemService(Context.POWER_SERVICE);
    }

    @Override
    protected void initData() {
        // requestWindowFeature must come before setContentView, or the framework throws once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        setContentView(R.layout.nice_lock_video_activity);

        backImage = (ImageView)findViewById(R.id.img_back);
        headerView = findViewById(R.id.view_header);
        replayButton = findViewById(R.id.btn_replay);
        shareButton = findViewById(R.id.btn_share);
        topShareButton = findViewById(R.id.btn_top_share);
        actionArea = findViewById(R.id.view_action_area);

        surfaceView = (SurfaceView)findViewById(R.id.surface);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        surfaceView.setAlpha(0);
    }

    @Override
    protected void initListeners() {
        backImage.setOnClickListener(new VideoCloseClickListener(this));
        surfaceView.setOnClickListener(new VideoToggleClickListener(this));
        replayButton.setOnClickListener(new VideoHideClickListener(this));
        shareButton.setOnClickListener(shareClickListener);
        topShareButton.setOnClickListener(shareClickListener);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Any failure while building the player is only printed, leaving the screen without
        // playback.
        try{
            configVideo();
        } catch (IllegalArgumentException e){
            e.printStackTrace();
        }catch (SecurityException e){
            e.printStackTrace();
        }catch (IllegalStateException e){
            e.printStackTrace();
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.info("surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            // Released because the surface it drew on is gone; nulling the field lets onPrepared
            // see there is no player.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Both checks must hold: with the screen off or the player already released, nothing
        // starts.
        if (powerManager.isScreenOn() && mediaPlayer != null) {
            startPlaybackDelayed();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        actionArea.setVisibility(View.VISIBLE);
    }

    final void startPlaybackDelayed() {
        // A zero delay still defers the start to a later pass of the handler's message loop
        // instead of running inside this callback.
        handler.postDelayed(new VideoStartRunnable(this), 0);
    }

    private void configVideo() throws IOException {
        LogUtil.info("configVideo " + videoConfigured);
        if (!videoConfigured) {
            String videoPath = resolveVideoPath();
            // The field is assigned before setDataSource, so if a later step throws,
            // surfaceDestroyed still finds and releases this player.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(videoPath);
            mediaPlayer.setDisplay(surfaceHolder);
            // prepare() is synchronous and blocks the calling thread until the player is ready.
            mediaPlayer.prepare();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            mediaPlayer.setOnCompletionListener(this);
        }
    }

    /**
     * Returns the absolute path of guide.mp4 under the storage video directory, or an empty string
     * when copying fails. A non-empty existing file is used as is; a missing or zero-length file
     * is rewritten from the asset, e.g. a 0-byte leftover skips directory creation, since its
     * directory exists, and goes straight to the copy.
     */
    private String resolveVideoPath() {
        String dirPath = FileStorage.getStorageDir(getActivity()) + File.separator + StoragePaths.videoDir;
        File file = new File(dirPath + File.separator + "guide.mp4");
        if (!file.exists() || file.length() <= 0) {
            if (!file.exists()) {
                File dir = new File(dirPath);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
            }
            try {
                AssetManager assetManager = getAssets();
                InputStream is = assetManager.open("video/guide.mp4");
                return FileCopier.copyStream(is, file) ? file.getAbsolutePath() : "";
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            return file.getAbsolutePath();
        }
        return "";
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen returning underneath; this one leaves with
        // slide_right_out.
        overridePendingTransition(0, R.anim.slide_right_out);
    }
}
