/*
 * Hosts the wallpaper subscription fragment in the frame layout and listens on the event bus. The
 * fragment's SubscribeFinishedEvent, not any code here, moves first-run setup on to GuideActivity.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;

import com.squareup.otto.Subscribe;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.SubscribeFinishedEvent;
import com.drarivo.suite.lockscreen.fragment.SubscribeWallpaperFragment;

/**
 * First-run wallpaper subscription. Once the tags are stored, the permission guide follows.
 */
public class SubscribeGuideActivity extends BaseActivity {

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_subscribe);
    }

    @Override
    protected void initData() {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, SubscribeWallpaperFragment.newInstance(true, true)).commit();
        // Registered after the fragment transaction is committed. onDestroy unregisters, so the
        // bus keeps no reference to a destroyed activity.
        BusProvider.getBus().register(this);
    }

    @Override
    protected void initListeners() {
        findViewById(R.id.btn_subscribe).setOnClickListener(new SubscribeGuideClickListener(this));
    }

    /**
     * Called by the bus when subscription completes. Finishing right after starting GuideActivity
     * takes this screen off the back stack, so back does not return to it.
     */
    @Subscribe
    public void onSubscribeFinished(SubscribeFinishedEvent event) {
        startActivity(new Intent(this, GuideActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Must mirror the registration in initData; unregistering an object that was never
        // registered would fail on this bus.
        BusProvider.getBus().unregister(this);
        super.onDestroy();
    }
}
