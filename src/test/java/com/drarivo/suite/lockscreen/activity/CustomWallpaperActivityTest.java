/*
 * Checks that an image chosen through a content URI becomes the selected wallpaper. A JPEG is
 * written to the cache and the keyguard binder is bound so that its calls are recorded. The
 * Gallery provider is registered before the activity is built, so the activity can resolve the URI
 * through Gallery to the file. The test then waits for the activity to load the image, checks the
 * layout, types a description and taps done. Finally it reads back what AppSettings2 stored and
 * what the keyguard was told.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** A picked gallery image is cached and, with its one-line description, becomes the selected wallpaper; the lock is told. */
@RunWith(RobolectricTestRunner.class)
public class CustomWallpaperActivityTest {

    /** The gallery as the host offers it: one image row whose DATA column is a file path. */
    public static class Gallery extends ContentProvider {
        /**
         * Static, so the test can set it before Robolectric creates the provider. Each query
         * returns whatever it holds at that moment, so it must be set before the activity resolves
         * the URI.
         */
        static String path;
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection, selection and sort order, and always answers with one row
         * in the DATA column holding the current path. If path is null, that row holds null.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }
        /**
         * Reports JPEG for any URI, matching the file that the test writes.
         */
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        /**
         * Writes are never expected here: insert yields no URI, and delete and update report zero
         * rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void pickedImageBecomesSelectedWallpaper() throws Exception {
        // The file lives in the application's cache directory, and its path is what the provider
        // row hands to the activity.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg");
        // A 60 by 100 bitmap filled blue gives the JPEG real pixel content to decode, compressed
        // at quality 90.
        Bitmap bitmap = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        // Try-with-resources closes the stream, so the file is complete on disk before anything
        // reads it.
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // bindKeyguard appends "refresh" or "notify <body>" to this list. It also reruns the
        // application's onCreate, so the binding exists before the activity starts.
        List<String> keyguardCalls = new ArrayList<String>();
        HostState.bindKeyguard(keyguardCalls);
        // Must come before the provider is registered and the activity built, since each query
        // reads this static.
        Gallery.path = image.getPath();
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        // The "/images/1" path is arbitrary, because Gallery answers the same row for any URI.
        Uri uri = Uri.parse("content://test.gallery/images/1");

        // The activity reads the picked URI from the "extra_uri" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CustomWallpaperActivity.class).putExtra("extra_uri", uri);
        // setup() takes the activity through create, start, resume and visible.
        CustomWallpaperActivity activity = Robolectric.buildActivity(CustomWallpaperActivity.class, intent).setup().get();
        // Polls at most 100 times, 50 ms apart (about 5 seconds), until the wallpaper field is
        // filled or the activity gives up by finishing. Loading runs off the main thread.
        for (int i = 0; i < 100 && activity.wallpaper == null && !activity.isFinishing(); i++) {
            Thread.sleep(50);
        }
        // Runs the main-thread work the load posted, so the drawable is in the view before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.wallpaperView.getDrawable());
        // the picked image fills the screen under its worded buttons
        assertEquals(activity.wallpaperView.getRootView().findViewById(android.R.id.content).getHeight(), activity.wallpaperView.getHeight());
        // The done button must carry its label text inside its own visible bounds.
        HostState.assertWordOn(activity.findViewById(R.id.img_done_btn), activity.getString(R.string.img_done_btn));

        activity.descriptionEdit.setText("My own picture");
        // The description must be typed before the tap, because the click is what saves it.
        activity.findViewById(R.id.img_done_btn).performClick();

        // Read straight after the click, so the save has to complete within the click handling.
        Wallpaper selected = AppSettings2.getSelectedWallpaper();
        // The stored origin is the content URI string, not the cached file path.
        assertEquals(uri.toString(), selected.getOriginImageUrl());
        assertEquals("My own picture", selected.getDescription());
        // The first recorded keyguard call is the refresh, with no notify before it.
        assertEquals("refresh", keyguardCalls.get(0));
        assertTrue(activity.isFinishing());
    }
}
