/*
 * Checks the tap-for-apps prompt. The close image, which must carry its label text, finishes the
 * activity. The install text triggers a download of niceapp from the local server. The class
 * extends LocalServers and reads its port field, and the install test points lockscreen.server at
 * that port before building the activity.
 */
package com.drarivo.suite.lockscreen.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The tap-for-apps prompt downloads niceapp from the server on its install button, and closes on its close button. */
@RunWith(RobolectricTestRunner.class)
public class GuideInstallTapForAppsActivityTest extends LocalServers {

    /**
     * Needs no server, since only the close path is exercised.
     */
    @Test
    public void closeButtonFinishes() {
        GuideInstallTapForAppsActivity activity = Robolectric.buildActivity(GuideInstallTapForAppsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The close image's label text must lie within its visible bounds.
        HostState.assertWordOn(activity.findViewById(R.id.close_image), activity.getString(R.string.close_image));
        activity.findViewById(R.id.close_image).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void installButtonDownloadsTheAppFromTheServer() throws Exception {
        // The property must be set before the activity is built and clicked, so the download uses
        // this server.
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        // Clears earlier recorded service starts so they do not linger.
        shadowOf(app).clearStartedServices();
        GuideInstallTapForAppsActivity activity = Robolectric.buildActivity(GuideInstallTapForAppsActivity.class).setup().get();
        // The install action is on the text view, not on a separate button.
        activity.findViewById(R.id.install_tap_for_apps_text).performClick();
        // The expected URL carries the package path and the source=locker query.
        String url = "http://127.0.0.1:" + port + "/apk/com.brixd.niceapp?source=locker";
        LocalServers.assertDownloaded(url);
    }
}
