/*
 * Tests the relay activity that stands between a caller and the login screen. During setup it
 * reads the platform extra and starts AuthActivity with it. The result that comes back is posted
 * as a BundleEvent on the Otto bus, which the test receives by registering itself as a subscriber
 * only around the result delivery. The relay then finishes. A second test sends a new intent to
 * the running relay and checks that the next login uses the new platform.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarivo.share.AuthActivity;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.BundleEvent;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The relay starts the login screen for the platform and hands its answer on the bus. */
@RunWith(RobolectricTestRunner.class)
public class ContributeDescriptionActivityTest {

    /**
     * onBundle writes this when the bus delivers an event; it stays null if nothing is posted, and
     * the getInt below would then throw.
     */
    private Bundle received;

    /**
     * Otto finds this method by its annotation and its event parameter type once the test object
     * is registered.
     */
    @Subscribe
    public void onBundle(BundleEvent event) {
        received = event.bundle;
    }

    @Test
    public void loginAnswerIsPostedOnBus() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContributeDescriptionActivity.class)
                .putExtra("extra_platform", AuthActivity.Platform.Weibo)
                .putExtra("extra_login_type", ContributeDescriptionActivity.ReturnTarget.Activity);
        ContributeDescriptionActivity activity = Robolectric.buildActivity(ContributeDescriptionActivity.class, intent).setup().get();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(AuthActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(AuthActivity.Platform.Weibo, login.getSerializableExtra("extra_platform"));

        // The test listens only for the event this result produces, and the finally block
        // unregisters it even when delivery throws.
        BusProvider.getBus().register(this);
        try {
            shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("uid", "42"));
        } finally {
            BusProvider.getBus().unregister(this);
        }
        // The relay puts the result code under its own key and passes on the answer's extras, as
        // the uid shows.
        assertEquals(Activity.RESULT_OK, received.getInt("extra_result_code"));
        assertEquals("42", received.getString("uid"));
        assertTrue(activity.isFinishing());
    }

    /** A new intent to the running relay starts the login for the platform it names, not the first one. */
    @Test
    public void newIntentStartsLoginForItsPlatform() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContributeDescriptionActivity.class)
                .putExtra("extra_platform", AuthActivity.Platform.Weibo);
        ActivityController<ContributeDescriptionActivity> controller = Robolectric.buildActivity(ContributeDescriptionActivity.class, intent).setup();
        // This takes the login started during setup off the queue, so the next read sees only the
        // one the new intent starts.
        shadowOf(controller.get()).getNextStartedActivity();

        // The copy keeps the original extras and overwrites only the platform.
        controller.newIntent(new Intent(intent).putExtra("extra_platform", AuthActivity.Platform.QQ));
        Intent login = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AuthActivity.Platform.QQ, login.getSerializableExtra("extra_platform"));
    }
}
