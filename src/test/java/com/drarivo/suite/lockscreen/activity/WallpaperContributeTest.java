package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;


/** An image picked from the gallery is described, tagged (two tags), uploaded and published (the server lists it first among the contributions), then set as the lock screen's wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperContributeTest extends LocalServers.ForEachTest {

    static boolean await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return done.getAsBoolean();
    }

    static String contributions() throws Exception {
        try (InputStream in = new URL("http://127.0.0.1:" + port + "/photo/userpicture/list/?page=1&page_size=1&tag=0").openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void describedTaggedImageIsPublished() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mine.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        List<String> keyguardCalls = new ArrayList<String>();
        HostState.bindKeyguard(keyguardCalls);
        // The entry screen opens the gallery; the picked image goes on to the contribute screen.
        WallpaperContributeEnterActivity enter = Robolectric.buildActivity(WallpaperContributeEnterActivity.class).setup().get();
        Intent pick = shadowOf(enter).getNextStartedActivity();
        while (!Intent.ACTION_PICK.equals(pick.getAction())) {
            pick = shadowOf(enter).getNextStartedActivity();
        }
        shadowOf(enter).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Intent contribute = shadowOf(enter).getNextStartedActivity();
        WallpaperContributeActivity activity = Robolectric.buildActivity(WallpaperContributeActivity.class, contribute).setup().get();
        // The tags come from the server; pick the first two.
        ViewGroup tags = activity.findViewById(R.id.tagview);
        assertTrue(await(() -> tags.getChildCount() > 1));
        // the picked image fills the screen behind the description and the tags
        int screen = activity.findViewById(R.id.wallpaper_contribute_content_root_box).getHeight();
        assertTrue(screen > 0 && screen == activity.findViewById(R.id.img_wallpper).getHeight());
        tags.getChildAt(0).performClick();
        tags.getChildAt(1).performClick();
        ((EditText) activity.findViewById(R.id.edit_text_desc)).setText("Morning fog on the river");
        activity.findViewById(R.id.btn_confirm_edit).performClick();
        // Not on Wi-Fi: the user goes on anyway.
        AlertDialog noWifi = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        noWifi.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertTrue(await(() -> {
            try {
                return contributions().contains("Morning fog on the river");
            } catch (Exception e) {
                return false;
            }
        }));
        // Both picked tags are kept with the published image.
        assertTrue(contributions().contains("\"tags\":[1,2]"));
        // The screen then hands the image back to be set as the user's own wallpaper.
        assertTrue(await(activity::isFinishing));
        assertEquals(103, shadowOf(activity).getResultCode());
        // The entry screen sets it as the lock screen's wallpaper and tells the lock process.
        shadowOf(enter).receiveResult(contribute, 103, shadowOf(activity).getResultIntent());
        assertEquals(image.getPath(), AppSettings2.getSelectedWallpaper().getOriginImageUrl());
        assertTrue(keyguardCalls.contains("refresh"));
    }

    @Test
    public void lineBreaksPastedIntoTheDescriptionAreDropped() throws Exception {
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "mine.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(120, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent contribute = new Intent(RuntimeEnvironment.getApplication(), WallpaperContributeActivity.class).putExtra("URI", image.getPath());
        WallpaperContributeActivity activity = Robolectric.buildActivity(WallpaperContributeActivity.class, contribute).setup().get();
        EditText description = activity.findViewById(R.id.edit_text_desc);
        description.setText("Morning fog\n\n");
        assertEquals("Morning fog", description.getText().toString());
    }
}
