package com.drarivo.suite.lockscreen.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.view.WindowManager;

import com.drarivo.suite.lockscreen.fragment.SplashFragment;

/**
 * Shows SplashFragment full screen, then SplashRouteRunnable picks the next screen.
 */
public class SplashActivity extends FragmentActivity {

    private final Handler handler = new Handler();

    private final SplashRouteRunnable routeRunnable = new SplashRouteRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, SplashFragment.newInstance()).commit();
        }
        // The splash slide-in starts after 500 ms and lasts 2000 ms; routing follows it.
        handler.postDelayed(routeRunnable, 3000);
    }

    @Override
    protected void onDestroy() {
        // Leaving early (back key) cancels the routing.
        handler.removeCallbacks(routeRunnable);
        super.onDestroy();
    }
}
