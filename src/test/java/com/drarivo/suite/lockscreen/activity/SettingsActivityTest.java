package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.SecuritySettingsFragment;
import com.drarivo.suite.lockscreen.fragment.SettingsHomeFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The hub opens the tab named by the extra (Home by default) and switches on a footer tap. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void extraPicksTabAndFooterSwitches() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        intent.putExtra("extra_action_show_fragment", SettingsActivity.Tab.Unlock);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof SecuritySettingsFragment);
        activity.findViewById(R.id.box_settings_home).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.frame) instanceof SettingsHomeFragment);
    }

    /** A relock delay chosen from the Unlock tab comes back to the tab through the hub, which shows it. */
    @Test
    public void delayChosenFromTheUnlockTabShowsOnIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class);
        intent.putExtra("extra_action_show_fragment", SettingsActivity.Tab.Unlock);
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        android.widget.TextView label = activity.findViewById(R.id.txt_require_pwd_time);
        String before = label.getText().toString();
        activity.findViewById(R.id.box_delay_lock).performClick();
        Intent delay = shadowOf(activity).getNextStartedActivity();
        AppSettings2.setDelayLockTime(300);
        shadowOf(activity).receiveResult(delay, android.app.Activity.RESULT_OK, null);
        assertTrue(!before.equals(label.getText().toString()));
    }

    /** Scrolling the Home tab down its rows slides the footer away. */
    @Test
    public void scrollingTheHomeTabHidesTheFooter() {
        SettingsActivity activity = launch();
        activity.findViewById(R.id.scroll_view).scrollTo(0, 300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(activity.findViewById(R.id.footer).getTranslationY() > 0);
    }

    /** With the evaluate and share cards done, the ad card shows the list's first two ads until closed; then none for two days, and its ads never again. */
    @Test
    public void closedAdCardStaysAwayAndItsAdsAreNotShownAgain() {
        AppSettings2.setEvaluateCardShowDone(true);
        AppSettings2.setShareCardShowDone(true);
        SettingsActivity first = launch();
        assertNotNull(first.findViewById(R.id.ad_btu_1));
        assertEquals(",1,2", AppSettings2.getShowAdCardPackages());
        first.findViewById(R.id.ad_evaluate_share_card_box_close_img).performClick();

        assertEquals(View.GONE, launch().findViewById(R.id.ad_evaluate_share_card_box).getVisibility());
        AppSettings2.setCloseAdCardTime(System.currentTimeMillis() - 3 * 24 * 3600 * 1000L);
        assertEquals(View.GONE, launch().findViewById(R.id.ad_evaluate_share_card_box).getVisibility());
    }

    private static SettingsActivity launch() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
