/*
 * Robolectric tests, run with native graphics, of a wallpaper category's list screen against the
 * per-test local servers set up by LocalServers.ForEachTest. Before each test, HostState records
 * calls made to the lock screen's runtime into keyguardCalls, and the category detail activity
 * opens category 4. The setup then waits for the list fragment's adapter to fill and keeps its
 * first wallpaper and a row view for it. One test taps the row to apply the wallpaper and checks
 * the saved images and the lock-screen notification. The other taps like while logged out and
 * completes the login by posting a result on the bus.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarivo.share.AuthActivity;
import com.drarivo.share.model.ShareContent;
import com.drarivo.suite.lockscreen.KeyguardRuntime;
import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.BundleEvent;
import com.drarivo.suite.lockscreen.model.CategoryModel;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.service.KeyguardRuntimeService;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ImageCache;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;
import com.drarivo.suite.lockscreen.view.custom.LoginDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** A category's list from the server; apply downloads the original and tells the lock screen; a logged-out like logs in first. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperCategoryApplyTest extends LocalServers.ForEachTest {
    /**
     * Calls the runtime receives, as text and in order; the apply test expects "refresh" as the
     * first entry.
     */
    final List<String> keyguardCalls = new ArrayList<String>();
    Object list;
    Wallpaper first;
    /**
     * Row built by adapter.getView with a throwaway FrameLayout parent; the tests click views
     * inside it directly.
     */
    View row;

    /** The settings process bound to the lock screen's runtime (recorded), with the category "tag 4" open. */
    @Before
    public void openCategory() throws Exception {
        HostState.bindKeyguard(keyguardCalls);
        NiceLockApplication app = (NiceLockApplication) RuntimeEnvironment.getApplication();
        CategoryModel category = new CategoryModel();
        category.setCategoryId(4L);
        category.setCategoryName("Sea");
        Activity activity = Robolectric.buildActivity(SettingsWallpaperCategoryDetailActivity.class,
                new Intent(app, SettingsWallpaperCategoryDetailActivity.class).putExtra("category_model", category)).setup().get();
        list = ((SettingsWallpaperCategoryDetailActivity) activity).getSupportFragmentManager().findFragmentById(R.id.frame);
        // The fragment's adapter is read by reflection from its field named adapter.
        android.widget.BaseAdapter adapter = ReflectionHelpers.getField(list, "adapter");
        assertTrue(WallpaperContributeTest.await(() -> adapter.getCount() > 0));
        first = (Wallpaper) adapter.getItem(0);
        row = adapter.getView(0, null, new FrameLayout(activity));
        Thread.sleep(600);
    }

    @Test
    public void applyDownloadsTheOriginalAndNotifiesTheLockScreen() throws Exception {
        // The original image must be absent at first, so its presence afterwards can only come
        // from the apply.
        assertTrue(!ImageCache.hasOriginImage(RuntimeEnvironment.getApplication(), first.getOriginImageUrl()));
        row.findViewById(R.id.grid_content_box).performClick();
        // The apply is asynchronous, so the wait ends only when the stored selected wallpaper has
        // the first item's id.
        assertTrue(WallpaperContributeTest.await(() -> AppSettings2.getSelectedWallpaper() != null
                && AppSettings2.getSelectedWallpaper().getId() == first.getId()));
        assertTrue(ImageCache.hasOriginImage(RuntimeEnvironment.getApplication(), first.getOriginImageUrl()));
        assertTrue(ImageCache.hasBlurImage(RuntimeEnvironment.getApplication(), first.getOriginImageUrl()));
        // The row's progress bar must be hidden once the apply has finished.
        assertEquals(View.GONE, row.findViewById(R.id.progress_bar).getVisibility());
        assertTrue(WallpaperContributeTest.await(() -> keyguardCalls.contains("notify WALLPAPER_CHNAGED")));
        assertEquals("refresh", keyguardCalls.get(0));
    }

    @Test
    public void likeWhileLoggedOutLogsInThenLikes() throws Exception {
        assertTrue(!AppSettings2.isLoggedIn());
        // The expected count text is the up-times plus one, for example 12 gives "13". The int
        // addition happens before the string concatenation because + groups left to right.
        String liked = first.getUpTimes() + 1 + "";
        row.findViewById(R.id.num_box).performClick();
        LoginDialog dialog = (LoginDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The platform login's result, as the login relay screen posts it.
        Bundle result = new Bundle();
        result.putInt("extra_result_code", Activity.RESULT_OK);
        result.putSerializable("extra_platform", AuthActivity.Platform.Weibo);
        result.putSerializable("extra_result_model", new ShareContent("token", "42", "7200"));
        // Posting the BundleEvent on the bus delivers the login result without running the
        // platform's own login screen.
        BusProvider.getBus().post(new BundleEvent(result));

        // Login must both close the dialog and mark the user as logged in before the like is
        // checked.
        assertTrue(WallpaperContributeTest.await(() -> !dialog.isShowing() && AppSettings2.isLoggedIn()));
        // The like is stored as exactly one liked wallpaper, recorded under the logged-in user's
        // uid.
        assertTrue(WallpaperContributeTest.await(() -> WallpaperDataStore.loadLikedWallpapers().size() == 1));
        assertTrue(WallpaperDataStore.isImageNiced(first.getId(), AppSettings2.getLoginUser().getUid()));
        // The row's count text and the selected state of its icon both show the new like.
        assertEquals(liked, ((TextView) row.findViewById(R.id.nice_click_text)).getText().toString());
        assertTrue(row.findViewById(R.id.nice_click_img).isSelected());
    }
}
