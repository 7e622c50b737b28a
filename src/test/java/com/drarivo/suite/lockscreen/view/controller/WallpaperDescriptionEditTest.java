package com.drarivo.suite.lockscreen.view.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;
import com.drarivo.suite.lockscreen.utils.WallpaperDataStore;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/**
 * The description page lists others' descriptions from the server; a contribution is listed first next time;
 * picking another's description reports its use and makes it the wallpaper's own.
 */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDescriptionEditTest extends LocalServers.ForEachTest {

    static boolean await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return done.getAsBoolean();
    }

    LockScreenViewController screen;
    Wallpaper wallpaper;

    /** The description page of wallpaper 101, opened on the lock screen as the long press on the description does. */
    Object openPage() {
        NiceLockApplication app = LockProcess.showLockScreen();
        screen = (LockScreenViewController) app.getLockStateManager().getViews()
                .get(LockScreenViewController.class.getName());
        wallpaper = new Wallpaper();
        wallpaper.setId(101);
        wallpaper.setDescription("夜色温柔");
        ReflectionHelpers.setField(screen, "currentWallpaper", wallpaper);
        ReflectionHelpers.callInstanceMethod(screen, "showWallpaperShare");
        return ReflectionHelpers.getField(screen, "wallpaperShareController");
    }

    @Test
    public void contributedDescriptionIsListedNextTime() throws Exception {
        Object page = openPage();
        List<WallpaperDescription> listed = ReflectionHelpers.getField(page, "descriptions");
        // Row 0 is the wallpaper's own description, then the two of the server, newest first.
        assertTrue(await(() -> listed.size() == 3));
        assertEquals("Tender is the night.", listed.get(1).getDescription());

        EditText edit = ReflectionHelpers.getField(page, "descriptionEdit");
        edit.setText("Stars over a quiet town");
        ((android.view.View) ReflectionHelpers.getField(page, "confirmCancelButton")).performClick();
        // The server accepted it: the page closes with the text as the wallpaper's own description.
        assertTrue(await(() -> "Stars over a quiet town".equals(wallpaper.getCustomDescription())));
        assertTrue(await(() -> listed.isEmpty()));

        ReflectionHelpers.callInstanceMethod(screen, "showWallpaperShare");
        assertTrue(await(() -> listed.size() == 4));
        assertEquals("Stars over a quiet town", listed.get(1).getDescription());
    }

    /** Back while typing, with no login box asked for, closes the page. */
    @Test
    public void backWhileTypingClosesThePage() throws Exception {
        BaseViewController page = (BaseViewController) openPage();
        View edit = ReflectionHelpers.getField(page, "descriptionEdit");
        edit.performClick();
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(page.isShowing());
    }

    @Test
    public void pickingAnothersDescriptionReportsItsUseAndRaisesTheChange() throws Exception {
        Object page = openPage();
        List<WallpaperDescription> listed = ReflectionHelpers.getField(page, "descriptions");
        assertTrue(await(() -> listed.size() >= 3));
        WallpaperDescription other = listed.get(listed.size() - 1);

        // The user taps that row (the list's header row comes first).
        ListView list = ((com.handmark.pulltorefresh.library.PullToRefreshListView)
                ReflectionHelpers.getField(page, "listView")).getRefreshableView();
        int position = listed.size() - 1 + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        assertEquals(other.getDescription(), wallpaper.getCustomDescription());
        // The server counted the view (POST /wallpaper/desc/view/), and DESCRIPTION_CHANGED reopened the share view.
        assertTrue(await(() -> WallpaperDataStore.isDescriptionUsed(other.getId())));
        assertTrue(await(() -> ReflectionHelpers.getField(screen, "imageShareController") != null));
        assertTrue(await(() -> listed.isEmpty()));
    }
}
