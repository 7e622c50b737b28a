package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.SubscribeFinishedEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A5: the first-run subscription hosts the tag picker and, once tags are stored, opens the guide. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeGuideActivityTest {

    @Test
    public void storedTagsLeadToPermissionGuide() {
        SubscribeGuideActivity activity = Robolectric.buildActivity(SubscribeGuideActivity.class).setup().get();
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.frame));
        BusProvider.getBus().post(new SubscribeFinishedEvent());
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && !GuideActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(next);
        assertTrue(activity.isFinishing());
    }
}
