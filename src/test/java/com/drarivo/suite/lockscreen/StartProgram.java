/*
 * Walks the program as a user starts it, inside Robolectric with native graphics on a 360x640 dp
 * xhdpi screen, and writes each screen as a PNG. The start test follows the launch intent and
 * builds each activity the previous one started. It shoots the decor view and any listed tabs, and
 * when a screen starts nothing it replays the first-run taps to move on. It stops after eight
 * steps or when nothing more is started. With the start property set to lock, screenOff instead
 * brings the application up as the service process, runs the daemon, sends screen-off and shoots
 * every WindowManager window.
 */
package com.drarivo.suite.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.WindowManager;

import com.drarivo.suite.lockscreen.service.DaemonService;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Starts the program as its users do, with Robolectric as the Android host: the manifest's
 * application, then the launcher activity and each activity it starts in turn, each screen written
 * to target/screens/ as a PNG. With -Dstart=lock it is the lock process instead: the screen goes off
 * while the lock is on, and the lock screen is written. Run it as the README says.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartProgram {

    /** What the user taps on the first run where a screen waits for them: screen, then view ids in order. */
    private static final Map<String, String[]> FIRST_RUN_TAPS = Map.of(
            "SubscribeGuideActivity", new String[]{"btn_subscribe", "btn_skip"},
            "GuideActivity", new String[]{"btn_done", "btn_cancel"});

    /** The tabs of a screen the user opens one after another, each written as its own screen. */
    private static final Map<String, String[]> TABS = Map.of(
            "SettingsActivity", new String[]{"box_settings_wallpaper", "box_settings_unlock", "box_settings_layout", "box_settings_recommendation"});

    /**
     * The path is relative to the working directory; start creates it, and shoot writes each PNG
     * here, replacing any file of the same name.
     */
    private final File screens = new File("target/screens");

    @Test
    public void start() throws Exception {
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        // Any other value, or no property at all, takes the launcher walk below.
        if ("lock".equals(System.getProperty("start"))) {
            screenOff(app);
            return;
        }
        // This is null when the package has no launcher activity, and then the loop body never
        // runs.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The step number prefixes each file name, so the files sort in visiting order: the third
        // screen is written as 3-<simple class name>.png. The cap of 8 ends a walk that keeps
        // starting screens.
        for (int step = 1; next != null && step <= 8; step++) {
            // An activity declared in another process is only reported, not built, and the walk
            // moves on to the next started activity.
            String process = app.getPackageManager().getActivityInfo(next.getComponent(), 0).processName;
            if (!app.getPackageName().equals(process)) {
                System.out.println(next.getComponent().getShortClassName() + " runs in the process " + process);
                next = nextInApp(app);
                continue;
            }
            // The class is loaded by the name in the intent's component; asSubclass throws at once
            // if it is not an Activity.
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // This advances the main looper's clock by six seconds and runs what comes due, so
            // delayed steps such as timers fire before the shot.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            shoot(activity.getWindow().getDecorView(), step + "-" + type.getSimpleName());
            // Screens not in TABS get an empty array and no extra shots; each tab shot is named
            // step-screen-tabid.
            for (String tab : TABS.getOrDefault(type.getSimpleName(), new String[0])) {
                tap(activity, tab);
                ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
                shoot(activity.getWindow().getDecorView(), step + "-" + type.getSimpleName() + "-" + tab);
            }
            // Only a screen that started nothing on its own gets the first-run taps; one that
            // already moved on is left alone.
            next = nextInApp(app);
            if (next == null && FIRST_RUN_TAPS.containsKey(type.getSimpleName())) {
                // The ids are tapped in order, and tap also searches the latest dialog, so a
                // button in a dialog opened by the previous tap is still found.
                for (String id : FIRST_RUN_TAPS.get(type.getSimpleName())) {
                    tap(activity, id);
                }
                next = nextInApp(app);
            }
        }
    }

    /** The host's part of a screen-off: the lock process starts as Android starts it, then the broadcast. */
    private void screenOff(Application app) throws Exception {
        // The lock is switched on before the process starts, as a user who turned the lock on
        // would leave it.
        AppSettings2.setLockOnOffStatus(true);
        // Reporting this pid under the ":service" name makes onCreate take the service-process
        // branch, the same way LockProcess.start does for the tests.
        ActivityManager.RunningAppProcessInfo lockProcess = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":service", Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(lockProcess));
        app.onCreate();
        // The daemon intent that onCreate started is reused, so the service is built with the same
        // extras.
        Intent service = shadowOf(app).getNextStartedService();
        // startCommand with flags 0 and start id 1 runs the daemon's start path, so whatever it
        // sets up on start is in place before the screen-off broadcast.
        Robolectric.buildService(DaemonService.class, service).create().startCommand(0, 1);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // This is null when the broadcast started no activity; windows added straight to the
        // WindowManager are still shot below.
        Intent lockScreen = shadowOf(app).getNextStartedActivity();
        if (lockScreen != null) {
            Class<? extends Activity> type = Class.forName(lockScreen.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(type, lockScreen).setup();
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        }
        WindowManager windows = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        int n = 0;
        // Each window the shadow lists is written, numbered from 1 in list order, e.g.
        // lock-1-<view class>.png.
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews()) {
            shoot(window, "lock-" + (++n) + "-" + window.getClass().getSimpleName());
        }
    }

    private static Intent nextInApp(Application app) {
        Intent next = shadowOf(app).getNextStartedActivity();
        // Intents with no component are printed and dropped, so the walk follows only screens
        // named by class.
        while (next != null && next.getComponent() == null) {
            System.out.println("leaves the app: " + next);
            next = shadowOf(app).getNextStartedActivity();
        }
        return next;
    }

    private void tap(Activity activity, String idName) throws InterruptedException {
        // The id name is resolved at run time, which lets the tap tables hold plain strings.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = activity.findViewById(id);
        // A view that the activity does not have is looked up in the most recently shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null) {
            view = dialog.findViewById(id);
        }
        System.out.println("user taps " + idName);
        // A user's taps lie more than the app's 500 ms rapid-click window apart.
        Thread.sleep(600);
        view.performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private void shoot(View view, String name) throws Exception {
        // The root view is shot rather than the passed view, so the whole window is captured at
        // the display's pixel size: 360x640 dp at xhdpi gives 720x1280.
        View root = view.getRootView();
        int width = app().getResources().getDisplayMetrics().widthPixels;
        int height = app().getResources().getDisplayMetrics().heightPixels;
        // The explicit measure and layout give the tree its full size before drawing, even if the
        // host never laid it out.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + name + " -> " + file);
        // Idling afterwards lets work posted during layout and drawing run before the walk goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
