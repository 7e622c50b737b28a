/*
 * Points the app's server property at the local server port inherited from LocalServers, installs
 * two packages, and hosts the layout selection fragment in a bare activity. It clicks the
 * right-hand cell of the list's first data row, reads the dialog that appears, and confirms it.
 * The test then polls a download manager for a record under the server's countdown URL and checks
 * the package remembered for layout 16.
 */
package com.drarivo.suite.lockscreen.logic.promotion;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.drarivo.sdk.download.providers.FileDownloadInfo;
import com.drarivo.sdk.download.providers.ZMDownloadManager;
import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.LayoutSelectFragment;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * With niceapp and wallpager installed, a tap on the ad-locked layout 16 offers the countdown app by name,
 * and confirming downloads it from its URL at the server and remembers it as the layout's unlock app.
 */
@RunWith(RobolectricTestRunner.class)
public class PromotedAppFinderTest extends LocalServers {

    @Test
    public void adLayoutOffersAndDownloadsFirstUninstalledApp() throws Exception {
        // Set before the fragment is created, so the download URL checked below carries the same
        // local port.
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        Application app = RuntimeEnvironment.getApplication();
        for (String installed : new String[]{"com.brixd.niceapp", "com.brixd.wallpager"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = installed;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, and the idle then runs its posted work
        // before the list is read.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, LayoutSelectFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.list_view);
        // Below the header, the first row shows layout 0 on the left and layout 16 on the right.
        list.getAdapter().getView(1, null, list).findViewById(R.id.view_right).performClick();

        // getLatestDialog returns the most recently shown dialog, here the one the cell click
        // opened.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_txt);
        assertEquals("Install Nice Countdown to unlock this layout", message.getText().toString());
        // Clicking btn_txt confirms the dialog, which starts the download awaited below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_txt).performClick();
        ZMDownloadManager manager = new ZMDownloadManager(app, app.getContentResolver(), app.getPackageName());
        FileDownloadInfo download = null;
        // Up to 100 rounds of looper idling plus a 50 ms sleep, about 5 s of real time, before the
        // status assertion.
        for (int i = 0; i < 100 && (download = manager.findDownloadInfo("http://127.0.0.1:" + port + "/apk/nicecountdown")) == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(FileDownloadInfo.DownloadFileStatus.DOWNLOAD_ING, download.getDownloadFileStatus());
        // The countdown package must also be stored as layout 16's unlock app, not only
        // downloaded.
        assertEquals("com.drarivo.suite.nicecountdown", AppSettings2.getTheme16AdPackageName());
    }
}
