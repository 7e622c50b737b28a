package com.drarivo.suite.lockscreen.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;

import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.drarivo.suite.lockscreen.view.custom.MenuAnimator;
import com.drarivo.ui.gesture.GestureHelper;
import com.drarivo.ui.gesture.TapGestureDetector;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** The menu's love item, with a login user, loves the shown wallpaper locally and on the server. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperLoveTest extends LocalServers {
    /** The server's answer to another like of this wallpaper by this user: "digged" is false once counted. */
    static boolean serverCountsAnotherLike(long wallpaperId, int uid) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/wallpaper/" + wallpaperId + "/dig/").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("user_id=" + uid + "&type=0").getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getBoolean("digged");
        }
    }

    @Test
    public void loveItemLovesTheShownWallpaper() throws Exception {
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        LockerSettings.setLoginUserInfo("{\"uid\":1001}");
        NiceLockApplication app = LockProcess.showLockScreen();
        LockScreenViewController screen = (LockScreenViewController) app.getLockStateManager().getViews()
                .get(LockScreenViewController.class.getName());
        // The default wallpaper loads first.
        for (int i = 0; i < 100 && ReflectionHelpers.getField(screen, "currentWallpaper") == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A wallpaper of the server's data (stubs/server/data/wallpapers.json) applied, as the wallpaper pages apply one.
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.setId(101);
        screen.setWallpaper(new ColorDrawable(Color.BLUE), new ColorDrawable(Color.GRAY), wallpaper, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(101, ReflectionHelpers.<Wallpaper>getField(screen, "currentWallpaper").getId());

        // With the long press set to the menu (not the news), it opens the floating menu; its love item calls animateTo.
        LockerSettings.setLockerLongWallpaperSwitch(0);
        GestureHelper gestures = ReflectionHelpers.getField(screen, "gestureHelper");
        ReflectionHelpers.<TapGestureDetector.TapListener>getField(gestures, "longPressListener").onTap(new PointF(200, 300));
        shadowOf(Looper.getMainLooper()).idle();
        screen.animateTo(new MenuAnimator(), 200, 300);
        for (int i = 0; i < 50 && !WallpaperDataStore.isImageNiced(wallpaper.getId(), 1001); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(WallpaperDataStore.isImageNiced(wallpaper.getId(), 1001));
        // The dig request goes out after the local save; give it time to reach the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        Thread.sleep(1000);
        assertFalse(serverCountsAnotherLike(wallpaper.getId(), 1001));
    }
}
