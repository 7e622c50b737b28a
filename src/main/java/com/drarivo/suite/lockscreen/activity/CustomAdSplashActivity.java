/*
 * Splash screen that shows one randomly picked ad image under a five-second skip countdown before
 * opening SettingsActivity. initViews picks the ad and, when there is none, goes straight to
 * settings. initData loads the cover image, and initListeners wires the ad and skip clicks and
 * starts a SkipCountDownTimer of 5000 ms ticking every 1000 ms. openSettingsAndFinish is the
 * shared exit and is package-private, so the listener and timer classes can call it; Back and Home
 * key events are consumed.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.logic.ad.SplashAdManager;
import com.drarivo.suite.lockscreen.model.NewAdModel;

public class CustomAdSplashActivity extends BaseActivity {
    private ImageView adImage;
    TextView skipView;
    private CountDownTimer countDownTimer;
    NewAdModel adModel;

    @Override
    protected void initViews() {
        adModel = SplashAdManager.pickRandomSplashAd(getActivity());
        if (adModel == null) {
            // 若无广告则不展示广告直接进入设置页面
            openSettingsAndFinish();
        }
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_custom_ad_splash);
        adImage = (ImageView) findViewById(R.id.ad_image);
        skipView = (TextView) findViewById(R.id.skip_view);
        // Guards the no-ad case, in which the image view is left empty.
        if (adModel != null) {
            ImageLoader.getInstance().displayImage(adModel.getCoverUrl(), adImage);
        }
    }

    @Override
    protected void initListeners() {
        adImage.setOnClickListener(new AdClickListener(this));
        skipView.setOnClickListener(new SplashSkipClickListener(this));
        // The label starts at 5 seconds to match the 5000 ms total passed to the timer below.
        skipView.setText(getString(R.string.skip_second, "5"));
        countDownTimer = new SkipCountDownTimer(this, 5000, 1000);
        countDownTimer.start();
    }

    /**
     * CLEAR_TOP removes activities above an existing SettingsActivity instance instead of stacking
     * a second one on top.
     */
    final void openSettingsAndFinish() {
        Intent homeIntent = new Intent(this, SettingsActivity.class);
        homeIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        // Null when the no-ad branch of initViews calls this, before initListeners creates it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        finish();
    }

    /**
     * The empty body replaces the default, which would finish the activity, so Back never leaves
     * the splash.
     */
    @Override
    public void onBackPressed() {
        // 不处理
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        countDownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes both key codes; every other key falls through to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            // 不处理
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
