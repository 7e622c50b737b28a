/*
 * Shows a GDT splash ad in a full-screen container with a custom skip label, then moves to
 * SettingsActivity, clearing activities above it in the task. The SplashAD is built with this
 * activity as its listener, so every ad event comes back here. The dismissPending flag, shared by
 * the ad callbacks and onPause/onResume, holds the move to settings until the activity is in the
 * foreground, and Back is swallowed so the ad can't be left early.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.drarivo.suite.lockscreen.R;

public class GdtAdSplashActivity extends BaseActivity implements SplashADListener {

    private ViewGroup splashContainer;
    private TextView skipView;
    /**
     * True while the activity is resumed, or after a dismissal arrived while it was paused;
     * finishToSettings reads it to decide whether to navigate now or wait.
     */
    public boolean dismissPending = false;
    private SplashAD splashAd;

    @Override
    protected void initViews() {

        setContentView(R.layout.activity_ad_splash);
        splashContainer = (ViewGroup) this.findViewById(R.id.splash_container);

        skipView = (TextView) findViewById(R.id.skip_view);
        this.loadAd(this, splashContainer, skipView, "YOUR_GDT_APP_ID", "YOUR_GDT_POS_ID", this, 0);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {

    }

    /**
     * 加载开屏页
     *
     * @param activity      展示广告的activity
     * @param adContainer   展示广告的大容器
     * @param skipContainer 自定义的跳过按钮
     * @param appId         应用ID
     * @param posId         广告位ID
     * @param adListener    广告状态监听器
     * @param fetchDelay    拉取广告的超时时长
     */
    private void loadAd(Activity activity, ViewGroup adContainer, final View skipContainer,
                        final String appId, final String posId, final SplashADListener adListener, final int fetchDelay) {
        splashAd = new SplashAD(activity, adContainer, skipContainer, appId, posId, adListener, fetchDelay);
    }

    @Override
    public void onADDismissed() {
        finishToSettings();
    }

    @Override
    public void onNoAD(int i) {
        // Unlike a dismissal, a failed fetch goes to settings at once, whatever the pause state.
        Intent intentMain = new Intent(GdtAdSplashActivity.this, SettingsActivity.class);
        intentMain.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intentMain);
        finish();
    }

    @Override
    public void onADPresent() {
        skipView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onADClicked() {

    }

    @Override
    public void onADTick(long l) {
        // Treats l as milliseconds left and rounds to whole seconds for the label, e.g. 2600
        // becomes 2.6 and shows 3.
        skipView.setText(getString(R.string.click_to_skip, Math.round(l / 1000f)));
    }


    private void finishToSettings() {
        if (dismissPending) {
            Intent intent = new Intent(GdtAdSplashActivity.this, SettingsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // Paused, so the dismissal is only remembered and the next onResume navigates.
            dismissPending = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissPending = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (dismissPending) {
            finishToSettings();
        }
        // Set after the check, so a plain resume only arms the flag; e.g. paused (false),
        // dismissed (true), resumed: the check sees true and navigates.
        dismissPending = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
