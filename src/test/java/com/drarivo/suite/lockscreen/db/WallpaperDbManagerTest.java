/*
 * Seeds the wallpaper database from the bundled data and polls until the first page of published
 * wallpapers is no longer empty. It then checks the page size limit and the type of the first row.
 */
package com.drarivo.suite.lockscreen.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drarivo.suite.lockscreen.model.Wallpaper;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallpaper database is seeded from assets/default_data.txt and read back. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperDbManagerTest {

    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void seedFillsEmptyDatabaseFromBundledData() throws Exception {
        WallpaperDbManager manager = WallpaperDbManager.getInstance(context);
        // The database is fresh, so the first page is empty before seeding.
        assertTrue(manager.loadPublishedWallpapers(0, 10).isEmpty());
        manager.seedWallpapersIfEmpty();
        List<Wallpaper> wallpapers = manager.loadPublishedWallpapers(0, 10);
        // Seeding may finish after the call returns, so the page is read again every 50 ms, up to
        // 100 times, about five seconds in all.
        for (int i = 0; i < 100 && wallpapers.isEmpty(); i++) {
            Thread.sleep(50);
            wallpapers = manager.loadPublishedWallpapers(0, 10);
        }
        assertFalse(wallpapers.isEmpty());
        // A page requested with size 10 never returns more than 10 rows.
        assertTrue(wallpapers.size() <= 10);
        // The first seeded row has type 0.
        assertEquals(0, wallpapers.get(0).getType());
    }
}
