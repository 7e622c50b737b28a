/*
 * Runs UpgradeHelper.checkUpgradeWithResult against a TinyServer. The callback's code goes into an
 * AtomicReference, which TinyServer.await polls while the main looper is pumped. The first test
 * expects a newer server version with update_type 3 to report code 1 and store 99 as the last
 * version, through a GET carrying the package name. The second test marks 99 as ignored first and
 * runs the check with the flag set to true. It expects the version to be stored but no callback.
 */
package com.garvinex.library.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.garvinex.TinyServer;
import com.garvinex.library.model.UpdateInfo;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest {
    TinyServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void newerServerVersionIsReportedAndStored() throws Exception {
        server = new TinyServer("{\"apk_url\":\"http://127.0.0.1/n.apk\",\"update_type\":3,\"update_desc\":\"new\",\"last_ver_code\":99}");
        Application app = RuntimeEnvironment.getApplication();
        AtomicReference<Integer> code = new AtomicReference<>();
        UpgradeHelper.checkUpgradeWithResult(app, false, (c, info) -> code.set(c));
        TinyServer.await(() -> code.get() != null);
        assertEquals(1, (int) code.get());
        assertEquals(99, UpgradeHelper.getLastVersion(app));
        // The log line begins with method and URI, so this prefix checks the method, the path and
        // the first query parameter together.
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("GET /common/app/update/?package_name=" + app.getPackageName()));
    }

    @Test
    public void ignoredVersionGivesNoResult() throws Exception {
        server = new TinyServer("{\"update_type\":2,\"last_ver_code\":99}");
        Application app = RuntimeEnvironment.getApplication();
        // The ignored version equals the server's last_ver_code of 99.
        com.garvinex.library.storage.IgnoreVersionStore.getInstance(app).setIgnoredVersionCode(99);
        AtomicReference<Integer> code = new AtomicReference<>();
        UpgradeHelper.checkUpgradeWithResult(app, true, (c, info) -> code.set(c));
        // Two waits: one for the request to arrive, and one for its response to be processed. A
        // null code only means something once the stored version shows the response was handled.
        TinyServer.await(() -> !server.requests.isEmpty());
        TinyServer.await(() -> UpgradeHelper.getLastVersion(app) == 99);
        assertEquals(null, code.get());
    }
}
