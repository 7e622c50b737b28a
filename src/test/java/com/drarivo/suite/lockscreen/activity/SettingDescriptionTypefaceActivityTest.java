/*
 * Tests the description font screen. One test writes a font file where FontCenter looks and opens
 * the fourth tab. It clicks that font's card and checks that the key is stored, the keyguard gets
 * a "refresh" call, and a new lock screen's description uses the font. The other test draws the
 * tab strip mid-drag with native graphics and checks the line's colour at two points.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.FontListFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.xinmei365.fontsdk.FontCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The Downloaded tab lists a font on the device after the system font; tapping it makes it the description font and refreshes the lock. */
@RunWith(RobolectricTestRunner.class)
public class SettingDescriptionTypefaceActivityTest {

    @Test
    public void downloadedFontIsApplied() throws Exception {
        // Writes a short file where FontCenter places the font keyed "round" under "fonts", so the
        // Downloaded tab has an entry after the system font.
        try (FileOutputStream out = new FileOutputStream(FontCenter.getInstance().file("fonts", "round"))) {
            out.write(new byte[]{0, 1, 0, 0});
        }
        List<String> keyguardCalls = new ArrayList<String>();
        // HostState records keyguard calls into this list, which is later read in order.
        HostState.bindKeyguard(keyguardCalls);
        SettingDescriptionTypefaceActivity activity = Robolectric.buildActivity(SettingDescriptionTypefaceActivity.class).setup().get();
        // Index 3 is the fourth tab, the Downloaded one.
        activity.tabIndicator.getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, activity.viewPager.getCurrentItem());

        ListView list = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            View found = fragment.getView() == null ? null : fragment.getView().findViewById(R.id.list_view);
            // Several FontListFragments may exist, so the test takes the one whose list holds more
            // than one row; if several match, the last one wins.
            if (fragment instanceof FontListFragment && found != null && ((ListView) found).getAdapter().getCount() > 1) {
                list = (ListView) found;
            }
        }
        // Position getHeaderViewsCount() is the first row past the list's headers.
        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        row.findViewById(R.id.card_right).performClick();
        assertEquals("round", AppSettings2.getSelectedFontKey());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        // 300 ms lets the refresh reach the keyguard; get(0) also requires the refresh to be the
        // first recorded call.
        assertEquals("refresh", keyguardCalls.get(0));

        // The next lock screen, of the default theme, shows its description in that font.
        TextView description = (TextView) LockProcess.showLockScreen().getLockStateManager().getContentView().findViewById(R.id.txt_description);
        // The family name "round.ttf" ties the stored key to the font file.
        assertEquals("round.ttf", shadowOf(description.getTypeface()).getFontDescription().getFamilyName());
    }

    /** While the font pages are dragged from the second tab toward the first, the tab line follows the pager. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void tabLineFollowsPagerDrag() {
        SettingDescriptionTypefaceActivity activity = Robolectric.buildActivity(SettingDescriptionTypefaceActivity.class).setup().get();
        // Moves to the second tab without animation, so the drag starts from a settled page.
        activity.viewPager.setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        // The strip holds four equal tabs.
        int tab = activity.tabIndicator.getWidth() / 4;
        activity.viewPager.beginFakeDrag();
        // Dragging right by a quarter of the pager's width moves a quarter of a page back toward
        // the first tab.
        activity.viewPager.fakeDragBy(activity.viewPager.getWidth() / 4f);

        Bitmap bitmap = Bitmap.createBitmap(activity.tabIndicator.getWidth(), activity.tabIndicator.getHeight(), Bitmap.Config.ARGB_8888);
        activity.tabIndicator.draw(new Canvas(bitmap));
        // The bottom pixel row, where the line is drawn.
        int y = bitmap.getHeight() - 1;
        // A quarter of a page back: the line spans 0.75 to 1.75 tabs.
        assertEquals(Color.parseColor("#CDDB45"), bitmap.getPixel(tab * 3 / 2, y));
        assertEquals(Color.parseColor("#5D4037"), bitmap.getPixel(tab / 2, y));
    }
}
