/*
 * Activity that launches AuthActivity for a sign-in platform and relays its result. Extras are
 * read in onCreate and again on every new intent, and each read immediately starts AuthActivity
 * with request code 10. When that result comes back, the result code and any returned extras are
 * packed into a Bundle. With target Activity the bundle is posted on the event bus; otherwise it
 * goes to the application's keyguard runtime, but only while it reports the PAUSED state. The bus
 * registration in onCreate is undone in onDestroy.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.LockScreenController;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.BundleEvent;

/**
 * 投稿前的说明界面
 */
public class ContributeDescriptionActivity extends Activity {
    private AuthActivity.Platform platform;
    /**
     * Chooses where the result goes; null and Windows both take the keyguard-runtime branch.
     */
    private ReturnTarget loginType;
    /**
     * Fetched from the application on first use and kept for later results.
     */
    private KeyguardRuntime controller;
    private String eventType;

    /**
     * Passed through the serializable extra extra_login_type.
     */
    public enum ReturnTarget {
        Activity, Windows
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BusProvider.getBus().register(this);

        readIntentExtras();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so readIntentExtras reads its extras
        // instead of the first ones.
        setIntent(intent);

        readIntentExtras();
    }

    private void readIntentExtras() {
        // A missing extra yields null, and that null platform is still forwarded to AuthActivity.
        platform = (AuthActivity.Platform) getIntent().getSerializableExtra("extra_platform");
        eventType = getIntent().getStringExtra("extra_event_type");
        loginType = (ReturnTarget) getIntent().getSerializableExtra("extra_login_type");
        startAuthActivity();
    }

    private void startAuthActivity() {
        Intent intent = new Intent(this, AuthActivity.class);
        intent.putExtra("extra_platform", platform);
        intent.putExtra("extra_is_attention_official_weibo", true);
        // Request code 10 must match the check in onActivityResult, or the result is ignored.
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 10) {
            Bundle bundle = new Bundle();
            // Only RESULT_CANCELED, the custom -10000 and RESULT_OK are stored; any other code
            // leaves extra_result_code unset here.
            if (resultCode == RESULT_CANCELED) {
                bundle.putInt("extra_result_code", RESULT_CANCELED);
            } else if (resultCode == -10000) {
                bundle.putInt("extra_result_code", -10000);
            } else if (resultCode == RESULT_OK) {
                bundle.putInt("extra_result_code", RESULT_OK);
            }

            // Returned extras are merged afterwards, so an extra_result_code sent back by
            // AuthActivity replaces the one set above.
            if (data != null && data.getExtras() != null) {
                bundle.putAll(data.getExtras());
            }

            if (loginType == ReturnTarget.Activity) {
                BusProvider.getBus().post(new BundleEvent(bundle));
                finish();
            } else {
                // The activity finishes before the runtime is contacted; any Throwable below, such
                // as a failed application cast or a null runtime, is printed and ignored.
                finish();

                try {
                    if (controller == null) {
                        NiceLockApplication application = (NiceLockApplication) getApplication();
                        controller = application.getKeyguardService();
                    }

                    // The bundle is delivered only when getState equals the PAUSED ordinal; in any
                    // other state it is dropped.
                    if (controller.getState() == LockScreenController.LockState2.PAUSED.ordinal()) {
                        controller.pause();
                        controller.notifyBundle(bundle);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
    }
}
