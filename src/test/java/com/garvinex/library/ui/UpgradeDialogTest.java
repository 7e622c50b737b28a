/*
 * Covers the upgrade dialog on its own and inside the whole update flow. The first test opens
 * UpgradeDialog directly with a NEXT UpdateInfo and checks its floating window, message and the
 * two labelled buttons. The second test attaches SettingsHomeFragment, clicks its check-upgrade
 * row and waits until the app starts UpgradeDialog, whose Intent carries the parsed UpdateInfo as
 * a Serializable "model" extra. It then builds the dialog from that Intent and confirms. It checks
 * that the dialog finishes and that exactly one download request is queued, with the server's APK
 * URL and a title ending in the app's label.
 */
package com.garvinex.library.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.SettingsHomeFragment;
import com.garvinex.TinyServer;
import com.garvinex.library.model.UpdateInfo;
import com.garvinex.library.resources.ResourceIds;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

/** The settings home's update row checks the server, opens the upgrade dialog, whose confirm queues the APK download. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeDialogTest {
    TinyServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    /** The upgrade dialog floats over the settings page, its text and both buttons in it. */
    @Test
    public void dialogFloatsOverSettings() {
        UpdateInfo model = new UpdateInfo();
        model.description = "new version";
        model.updateType = UpdateInfo.UpdateType.NEXT;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpgradeDialog.class).putExtra("model", model);
        UpgradeDialog dialog = Robolectric.buildActivity(UpgradeDialog.class, intent).setup().get();
        // Runs posted layout work so the widths below are real.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getWindow().isFloating());
        assertTrue(dialog.findViewById(ResourceIds.ViewIds.txt_msg).isShown());
        // A width above 0 means the button was laid out and is not GONE.
        assertTrue(dialog.findViewById(ResourceIds.ViewIds.btn_cancel).getWidth() > 0);
        assertTrue(dialog.findViewById(ResourceIds.ViewIds.btn_confirm).getWidth() > 0);
        // the buttons say what they do
        assertEquals("Later", ((TextView) dialog.findViewById(ResourceIds.ViewIds.btn_cancel)).getText().toString());
        assertEquals("Update now", ((TextView) dialog.findViewById(ResourceIds.ViewIds.btn_confirm)).getText().toString());
    }

    @Test
    public void updateRowOpensDialogWhoseConfirmQueuesTheApkDownload() throws Exception {
        // update_type 3 should come back as NEXT, as the model check below expects.
        server = new TinyServer("{\"apk_url\":\"http://127.0.0.1/new.apk\",\"update_type\":3,\"update_desc\":\"new version\",\"last_ver_code\":99}");
        Application app = RuntimeEnvironment.getApplication();
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, SettingsHomeFragment.newInstance()).commitNow();
        // Lets the fragment's startup work finish before the row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.box_check_upgrade).performClick();
        Intent[] opened = new Intent[1];
        // getNextStartedActivity removes each Intent it returns, so Intents for other activities
        // are passed over. The match is kept in a one-element array because the lambda cannot
        // assign a local, and it stays set on later polls.
        TinyServer.await(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && UpgradeDialog.class.getName().equals(next.getComponent().getClassName())) {
                opened[0] = next;
            }
            return opened[0] != null;
        });
        UpdateInfo model = (UpdateInfo) opened[0].getSerializableExtra("model");
        assertEquals(99, model.versionCode);
        assertEquals(UpdateInfo.UpdateType.NEXT, model.updateType);

        // Started activities are not launched by Robolectric, so the dialog is built from the
        // captured Intent.
        UpgradeDialog dialog = Robolectric.buildActivity(UpgradeDialog.class, opened[0]).setup().get();
        dialog.findViewById(ResourceIds.ViewIds.btn_confirm_ripple_view).performClick();
        // One second of looper time lets the click's posted work and the dialog's finishing run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(dialog.isFinishing());
        ShadowDownloadManager downloads = shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        assertEquals("http://127.0.0.1/new.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
        // The notification names the app being updated.
        String title = shadowOf(downloads.getRequest(0)).getTitle().toString();
        // Only the ending is checked: a space followed by the application's label.
        assertTrue(title, title.endsWith(" " + app.getApplicationInfo().loadLabel(app.getPackageManager())));
    }
}
