/*
 * Hosts the same subscription fragment as the first-run guide, with a different second flag. It
 * listens on the event bus and closes the screen when the subscription finishes.
 */
package com.drarivo.suite.lockscreen.activity;

import com.squareup.otto.Subscribe;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.SubscribeFinishedEvent;
import com.drarivo.suite.lockscreen.fragment.SubscribeWallpaperFragment;

/**
 * Wallpaper subscription opened from the wallpaper tab; closes once the tags are stored.
 */
public class SubscribeSettingActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_subscribe);
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, SubscribeWallpaperFragment.newInstance(true, false)).commit();
        // Paired with the unregister in onDestroy so the bus drops this activity when it goes
        // away.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_subscribe).setOnClickListener(new SubscribeSettingClickListener(this));
    }

    /**
     * Finishing here returns the user to the screen that opened this one. No follow-up activity is
     * started, unlike in the first-run flow.
     */
    @Subscribe
    public void onSubscribeFinished(SubscribeFinishedEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }
}
