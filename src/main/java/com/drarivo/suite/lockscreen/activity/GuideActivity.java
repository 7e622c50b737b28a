/*
 * Hosts the post-setup guide screen: a full-screen window except on MIUI, a blurred wallpaper
 * background and GuideDoneSettingsFragment faded into the frame. initData sets the layout, and
 * initListeners then swaps in the fragment and loads the wallpaper, so it relies on initData
 * running first. Back is consumed so the guide can't be dismissed with it.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.InputStream;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.GuideDoneSettingsFragment;
import com.garvinex.suite.utils.device.RomChecker;

public class GuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        if (!RomChecker.isMiui(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.guide_activity);
    }

    @Override
    protected void initListeners() {
        FragmentTransaction switchTransaction = getSupportFragmentManager().beginTransaction();
        // Only an enter animation is set; the 0 means the replaced fragment gets no exit
        // animation.
        switchTransaction.setCustomAnimations(R.anim.guide_settings_alpha_in, 0);
        switchTransaction.replace(R.id.frame, GuideDoneSettingsFragment.newInstance());
        switchTransaction.commit();
        loadWallpaper();
    }

    public void loadWallpaper() {
        ImageView imageView = (ImageView) findViewById(R.id.img_main_bg);
        try {
            AssetManager assetManager = getActivity().getAssets();
            int widthPixels = getActivity().getResources().getDisplayMetrics().widthPixels;
            // Picks the asset by screen width: 1080 px loads the full-size blur, 720 px or less
            // loads the small one.
            if (widthPixels > 720) {
                InputStream in = assetManager.open("images/wallpaper_blur.jpg");
                try {
                    imageView.setImageBitmap(BitmapFactory.decodeStream(in));
                } finally {
                    // Closing in finally releases the asset stream even when decoding throws.
                    in.close();
                }
            } else {
                InputStream in = assetManager.open("images/wallpaper_blur_small.jpg");
                try {
                    imageView.setImageBitmap(BitmapFactory.decodeStream(in));
                } finally {
                    in.close();
                }
            }
        } catch (Throwable e) {
            // Any failure, such as a missing asset or a decode running out of memory, is only
            // printed and leaves the background unset.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                handled = true;
                break;
            default:
                handled = super.onKeyDown(keyCode, event);
                break;
        }
        return handled;
    }
}
