/*
 * Binds one everyday row for a wallpaper with 41 likes, then taps its like box with a listener
 * that answers the callback at once with a chosen status. On SUCCESS the count goes from 41 to 42,
 * the heart is selected, the wallpaper is marked niced and the tap image ends hidden. On ALREADY
 * the count stays 41 and the wallpaper stays unmarked. bindRow builds the row before each test,
 * and tapLike installs the listener before it clicks.
 */
package com.drarivo.suite.lockscreen.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

/** Tapping the like box of an everyday row asks the listener, then counts the like once. */
@RunWith(RobolectricTestRunner.class)
public class EverydayAdapterLikeTest {

    private EverydayAdapter adapter;
    private Wallpaper wallpaper;
    private View row;

    @Before
    public void bindRow() {
        Application app = RuntimeEnvironment.getApplication();
        adapter = new EverydayAdapter(app, ImageLoader.getInstance(), null);
        wallpaper = new Wallpaper();
        wallpaper.setId(7);
        wallpaper.setUpTimes(41);
        wallpaper.setPublishDate("2026-12-16");
        wallpaper.setImageUrl("http://127.0.0.1/w.jpg");
        wallpaper.setOriginImageUrl("http://127.0.0.1/w.jpg");
        adapter.setWallpapers(Collections.singletonList(wallpaper));
        // A plain FrameLayout parent is enough for inflation; the returned row is kept so its
        // child views can be checked after the click.
        row = adapter.getView(0, null, new FrameLayout(app));
    }

    /**
     * Installs a listener that answers synchronously with the given status, waits, clicks the like
     * box, then runs the looper so that work posted by the click settles.
     */
    private void tapLike(final WallpaperCallbacks.ResultCallback.ResultStatus answer) {
        adapter.setOnWallpaperClickListener(new WallpaperBaseAdapter.OnWallpaperClickListener() {
            @Override
            public void onWallpaperClick(Wallpaper w, WallpaperCallbacks.ResultCallback callback) {
                callback.onResult(answer);
            }
        });
        try {
            // Thread.sleep advances the real clock, which the looper idling below does not; the
            // card tap test waits the same 600 ms after binding.
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        row.findViewById(R.id.num_box).performClick();
        // Two seconds of main-looper time let the work posted after the click finish before the
        // row is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void newLikeRaisesCountAndMarksRow() {
        tapLike(WallpaperCallbacks.ResultCallback.ResultStatus.SUCCESS);
        // 41 up times plus one new like gives 42.
        assertEquals("42", ((TextView) row.findViewById(R.id.nice_click_text)).getText().toString());
        assertTrue(row.findViewById(R.id.nice_click_img).isSelected());
        assertTrue(wallpaper.isNiced());
        assertEquals(View.GONE, row.findViewById(R.id.nice_perform_click_img).getVisibility());
    }

    @Test
    public void alreadyLikedKeepsCount() {
        tapLike(WallpaperCallbacks.ResultCallback.ResultStatus.ALREADY);
        assertEquals("41", ((TextView) row.findViewById(R.id.nice_click_text)).getText().toString());
        assertFalse(wallpaper.isNiced());
    }
}
