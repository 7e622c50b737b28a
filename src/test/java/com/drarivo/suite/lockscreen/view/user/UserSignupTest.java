/*
 * Runs full sign-ups against the server from LocalServers, which the app is pointed at through the
 * lockscreen.server system property. A login button starts the ContributeDescriptionActivity
 * relay; relayLogin builds that relay and the AuthActivity it starts, then feeds the result back.
 * The sign-up then runs and the success callback sets a one-element boolean array that waitFor
 * polls. assertSavedServerUser fetches the saved user's record from the server and compares its
 * platform. The lock-screen test routes the relay through the KeyguardRuntimeService binder by
 * marking the app as not the service process for that step only.
 */
package com.drarivo.suite.lockscreen.view.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarivo.share.AuthActivity;
import com.drarivo.share.model.ShareContent;
import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.ContributeDescriptionActivity;
import com.drarivo.suite.lockscreen.activity.HostState;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.BundleEvent;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.service.KeyguardRuntimeService;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.custom.LoginDialog;
import com.drarivo.suite.lockscreen.view.custom.WebViewDialog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.demo.AccessTokenKeeper;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** A platform login, relayed back on the bus or through the lock process's binder, signs the user up on the server and saves the user it gives. */
@RunWith(RobolectricTestRunner.class)
public class UserSignupTest extends LocalServers {
    static void waitFor(boolean[] done) throws Exception {
        // Each round sleeps 100 ms of real time, for work on other threads, and advances the main
        // looper 200 ms, for posted callbacks. It gives up after 100 rounds, about 10 s, and then
        // fails on the flag.
        for (int i = 0; i < 100 && !done[0]; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertTrue(done[0]);
    }

    /** The saved user's uid is a user the server signed up from this platform. */
    static void assertSavedServerUser(String platform) throws Exception {
        LoginUser user = LockerSettings.getLoginUser();
        assertNotNull(user);
        // The server is asked for /api/user/<uid>/base/, and the platform field of the returned
        // JSON is compared; try-with-resources closes the stream.
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/api/user/" + user.getUid() + "/base/").openStream()) {
            assertEquals(platform, new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getString("platform"));
        }
    }

    /** A stored Weibo token, so the Weibo stand-in's error is not reached. */
    static void storeWeiboToken() {
        Oauth2AccessToken token = new Oauth2AccessToken();
        token.setToken("token");
        token.setUid("42");
        // 3600000 ms is one hour, so the stored token stays unexpired for the whole test.
        token.setExpiresTime(System.currentTimeMillis() + 3600000L);
        AccessTokenKeeper.writeAccessToken(RuntimeEnvironment.getApplication(), token);
    }

    /** The relay started by a login button starts the sign-in and takes its result. */
    static void relayLogin(Intent relay) {
        assertEquals(ContributeDescriptionActivity.class.getName(), relay.getComponent().getClassName());
        // setup drives the relay through its lifecycle, and in doing so the relay starts the
        // sign-in activity that the next line picks up.
        ContributeDescriptionActivity relayActivity = Robolectric.buildActivity(ContributeDescriptionActivity.class, relay).setup().get();
        Intent auth = shadowOf(relayActivity).getNextStartedActivity();
        // Only create is run; the result code and intent read from the shadow are whatever
        // AuthActivity set while it was created.
        AuthActivity authActivity = Robolectric.buildActivity(AuthActivity.class, auth).create().get();
        // receiveResult delivers the result to the relay as if the sign-in activity had returned,
        // with auth as the request intent.
        shadowOf(relayActivity).receiveResult(auth, shadowOf(authActivity).getResultCode(), shadowOf(authActivity).getResultIntent());
    }

    @Test
    public void lockScreenWeiboLoginSignsUpAndSavesUser() throws Exception {
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        storeWeiboToken();
        NiceLockApplication app = LockProcess.showLockScreen();
        // A new controller is built on the lock state manager, so the test can set its own
        // callback and show it directly.
        UserLoginController login = new UserLoginController(app.getLockStateManager());
        final boolean[] succeeded = {false};
        login.setGestureListener(new UserLoginController.ControllerCallback() {
            @Override
            public void onLoginSucceeded() {
                succeeded[0] = true;
            }

            @Override
            public void onDismissed() {
            }
        });
        login.show();
        ((View) ReflectionHelpers.getField(login, "loginView")).findViewById(R.id.btn_sina).performClick();
        Intent relay = shadowOf(app).getNextStartedActivity();
        // The relay runs in the app's other process, which holds the lock process's binder.
        IBinder binder = Robolectric.buildService(KeyguardRuntimeService.class).create().get().onBind(new Intent());
        // With serviceProcess false, the relay runs as the other process and uses keyguardService,
        // which is the binder from KeyguardRuntimeService.
        ReflectionHelpers.setField(app, "serviceProcess", false);
        ReflectionHelpers.setField(app, "keyguardService", KeyguardRuntime.Stub.asInterface(binder));
        relayLogin(relay);
        // The flag is restored before waiting, so the sign-up that follows runs with the app
        // acting as the lock process again.
        ReflectionHelpers.setField(app, "serviceProcess", true);
        waitFor(succeeded);
        assertSavedServerUser("Weibo");
    }

    @Test
    public void settingsLoginDialogSignsUpWithWeibo() throws Exception {
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        storeWeiboToken();
        // A bare Activity hosts the dialog as the settings screen would.
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        final boolean[] succeeded = {false};
        LoginDialog dialog = new LoginDialog(settings, LoginDialog.TipType.WallpaperContribute, new LoginDialog.LoginCallback() {
            @Override
            public void onLoginSucceeded() {
                succeeded[0] = true;
            }

            @Override
            public void onLoginSucceededInBackground() {
            }
        });
        dialog.show();

        // Before any click, neither the progress bar nor the skip button is shown.
        assertFalse(dialog.findViewById(R.id.progress_bar).isShown());
        assertFalse(dialog.findViewById(R.id.btn_skip).isShown());
        dialog.findViewById(R.id.login_with_sina_img).performClick();
        relayLogin(shadowOf(settings).getNextStartedActivity());
        // while signing up the login choices are hidden and the progress shows
        assertFalse(dialog.findViewById(R.id.login_with_sina_img).isShown());
        assertTrue(dialog.findViewById(R.id.progress_bar).isShown());
        waitFor(succeeded);
        // On success, the dialog closes itself.
        assertFalse(dialog.isShowing());
        assertSavedServerUser("Weibo");
    }

    /** The agreement link opens the agreement page without the browser buttons (showFooter false). */
    @Test
    public void agreementPageShowsNoBrowserButtons() {
        Activity wallpapers = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity hosts the login view, since the agreement dialog needs an activity
        // context.
        UserLoginView login = new UserLoginView(wallpapers);
        login.findViewById(R.id.user_agreement_text).performClick();
        // agreementDialog is the view's private WebViewDialog; its frame holds the web view and
        // the browser buttons.
        View page = ReflectionHelpers.<WebViewDialog>getField(login, "agreementDialog").getFrame();
        assertTrue(page.findViewById(R.id.web_view).isShown());
        assertFalse(page.findViewById(R.id.btn_browser_back).isShown());
    }

    @Test
    public void settingsLoginDialogReportsRefusedQqSignIn() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        // A null callback is enough here, because the refused sign-in never reaches success.
        LoginDialog dialog = new LoginDialog(settings, LoginDialog.TipType.WallpaperContribute, null);
        dialog.show();
        // the sign-in buttons carry their words
        View qq = dialog.findViewById(R.id.login_with_qq_img);
        // The label is the second child of the button's parent, next to the image that takes the
        // click.
        assertEquals("QQ", ((TextView) ((ViewGroup) qq.getParent()).getChildAt(1)).getText().toString());
        qq.performClick();
        Intent relay = shadowOf(settings).getNextStartedActivity();
        assertEquals(AuthActivity.Platform.QQ, relay.getSerializableExtra("extra_platform"));
        // The QQ stand-in refuses the sign-in: the dialog says so and stays for another try.
        relayLogin(relay);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast list from HostState must contain the exact refusal text.
        assertTrue(HostState.showingToasts().contains("授权失败"));
        assertTrue(dialog.isShowing());
    }

    /** A dialog dismissed after its sign-up, as the sign-up result does, takes no later sign-in result. */
    @Test
    public void dismissedLoginDialogIgnoresALaterSignIn() {
        Activity settings = Robolectric.buildActivity(Activity.class).setup().get();
        LoginDialog dialog = new LoginDialog(settings, LoginDialog.TipType.WallpaperContribute, null);
        dialog.show();
        dialog.dismiss();
        Bundle result = new Bundle();
        // The bundle carries what a finished Weibo sign-in posts: RESULT_OK, the platform and a
        // ShareContent.
        result.putInt("extra_result_code", Activity.RESULT_OK);
        result.putSerializable("extra_platform", AuthActivity.Platform.Weibo);
        result.putSerializable("extra_result_model", new ShareContent("token", "42", "7200"));
        BusProvider.getBus().post(new BundleEvent(result));
        // The progress bar stays GONE, so the dismissed dialog did not start a sign-up from the
        // bus event.
        assertEquals(View.GONE, dialog.findViewById(R.id.progress_bar).getVisibility());
    }
}
