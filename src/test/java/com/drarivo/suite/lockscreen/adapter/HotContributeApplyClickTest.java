/*
 * Checks that a hot-contribute card hands its own Wallpaper instance to the apply listener and
 * shows its progress bar until the listener calls back. The listener only stores the wallpaper and
 * the VoidCallback in fields. The test can therefore call onComplete itself and watch the spinner
 * go.
 */
package com.drarivo.suite.lockscreen.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Tapping a card hands its wallpaper to the apply listener; the spinner ends with it. */
@RunWith(RobolectricTestRunner.class)
public class HotContributeApplyClickTest {

    private Wallpaper applied;
    /**
     * Kept so that the test, not the listener, decides when the apply finishes.
     */
    private WallpaperCallbacks.VoidCallback done;

    @Test
    public void cardTapAppliesAndSpinnerEndsOnCompletion() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        HotContributeWallpaperAdapter adapter = new HotContributeWallpaperAdapter(app, ImageLoader.getInstance(), null);
        Wallpaper wallpaper = new Wallpaper();
        wallpaper.setId(3);
        wallpaper.setImageUrl("http://127.0.0.1/h.jpg");
        wallpaper.setOriginImageUrl("http://127.0.0.1/h.jpg");
        adapter.setWallpapers(Collections.singletonList(wallpaper));
        adapter.setOnWallpaperActionListener(new WallpaperBaseAdapter.OnWallpaperActionListener() {
            @Override
            public void onWallpaperApply(Wallpaper w, WallpaperCallbacks.VoidCallback callback) {
                applied = w;
                done = callback;
            }
        });
        View card = adapter.getView(0, null, new FrameLayout(app));
        // The same 600 ms real-clock pause after binding as in the everyday row test, before the
        // tap.
        Thread.sleep(600);

        card.findViewById(R.id.grid_content_box).performClick();
        assertSame(wallpaper, applied);
        // The spinner shows while the stored callback is still unanswered.
        assertEquals(View.VISIBLE, card.findViewById(R.id.progress_bar).getVisibility());

        // Completing the stored callback is the only thing that runs between these two checks, so
        // it is what hides the spinner.
        done.onComplete();
        assertEquals(View.GONE, card.findViewById(R.id.progress_bar).getVisibility());
    }
}
