/*
 * Tests of the danmaku relay against local test servers, started once per class. The HTTP server's
 * port goes into the lockscreen.server property, and the test joins the same group over a raw
 * socket at the next port up, acting as another member. frame builds what that socket writes and
 * readFrame parses what it reads, while shows scans the renderer's item list for text. One test
 * drives the full lock screen through the settings switch, overlay window and send box; the other
 * drives the DanmakuClient singleton directly through its listener.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Switch;

import com.drarivo.suite.lockscreen.LocalServers;
import com.drarivo.suite.lockscreen.LockProcess;
import com.drarivo.suite.lockscreen.NiceLockApplication;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.activity.SettingDanmakuActivity;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

/** The lock screen's danmaku window joins its group and relays comments both ways; so does its socket client. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuClientTest {
    /**
     * Set once in startServer and shared by both tests; the relay socket listens at port + 1.
     */
    static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = LocalServers.start();
    }

    @After
    public void disconnect() {
        // Every test gets the same client through getInstance, so its connection and the server
        // property would otherwise carry into the next test.
        DanmakuClient.getInstance(RuntimeEnvironment.getApplication()).disconnect();
        System.clearProperty("lockscreen.server");
    }

    /**
     * Collects bytes up to '\n' or end of stream, without the newline, and decodes them together
     * so multi-byte UTF-8 characters stay whole; used for the server's text reply to HELLO.
     */
    static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) line.write(c);
        return line.toString("UTF-8");
    }

    /** A text frame of the raw client: version 1, type 16 at byte 2, an empty token, the body and '\n'. */
    static byte[] frame(String body) {
        byte[] text = body.getBytes(StandardCharsets.UTF_8);
        // 21 header bytes, the body and one newline: "{hi lock}" is 9 bytes, so a 31-byte array;
        // header bytes not set stay zero.
        byte[] frame = new byte[21 + text.length + 1];
        frame[0] = 1;
        frame[2] = 16;
        // The body length goes big-endian into bytes 19 and 20, so a body must stay under 65536
        // bytes: 9 gives frame[19] = 0 and frame[20] = 9.
        frame[19] = (byte) (text.length >> 8);
        frame[20] = (byte) text.length;
        System.arraycopy(text, 0, frame, 21, text.length);
        frame[frame.length - 1] = '\n';
        return frame;
    }

    /** The body of the next relayed frame: "uid|token|content". */
    static String readFrame(InputStream in) throws Exception {
        // A relayed frame starts with a 5-byte head whose bytes 3 and 4 hold the body length
        // big-endian, e.g. 0x01, 0x02 means 258 bytes; readNBytes blocks until that many arrive,
        // and the socket timeout turns a silent server into an exception.
        byte[] head = in.readNBytes(5);
        byte[] body = in.readNBytes(((head[3] & 0xff) << 8) | (head[4] & 0xff));
        // Drops the byte after the body so a following readFrame starts at the next head.
        in.read();
        return new String(body, StandardCharsets.UTF_8);
    }

    /** True when the renderer holds an item whose text contains this. */
    static boolean shows(master.flame.danmaku.ui.widget.DanmakuView screen, String text) {
        // The renderer's private item list is copied while holding its own lock, so the scan below
        // does not race with the drawing side changing it.
        List<BaseDanmaku> items = ReflectionHelpers.getField(screen, "items");
        List<BaseDanmaku> copy;
        synchronized (items) { copy = new ArrayList<>(items); }
        for (BaseDanmaku item : copy) {
            // Items may have no text; contains lets "hi lock" match an item shown as "{hi lock}".
            if (item.text != null && item.text.toString().contains(text)) return true;
        }
        return false;
    }

    @Test
    public void lockScreenDanmakuShowsTheGroupsTextAndSendsTheUsersText() throws Exception {
        // Points the app at the local HTTP server; disconnect clears it after the test.
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        // The settings screen's switch turns danmaku on before the lock screen is shown, so the
        // lock screen brings up its danmaku window.
        SettingDanmakuActivity settings = Robolectric.buildActivity(SettingDanmakuActivity.class).setup().get();
        ((Switch) settings.findViewById(R.id.swh_danmaku)).setChecked(true);
        try (Socket other = new Socket("127.0.0.1", port + 1)) {
            // A 10-second read timeout makes a missing reply fail the test instead of hanging it.
            other.setSoTimeout(10000);
            // Joins with the group the app reads from AppSettings2, so frames relay between this
            // socket and the lock screen.
            other.getOutputStream().write(("HELLO " + AppSettings2.getDanmakuGroup() + " 11\n").getBytes(StandardCharsets.UTF_8));
            InputStream in = other.getInputStream();
            assertTrue(readLine(in).startsWith("OK"));

            NiceLockApplication app = LockProcess.showLockScreen();
            DanmakuView danmaku = null;
            // The danmaku view is added as its own window, not inside the lock screen's content
            // view, so it is looked up among the shadow window manager's views.
            ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
            for (View window : windows.getViews()) {
                if (window instanceof DanmakuView) danmaku = (DanmakuView) window;
            }
            assertNotNull(danmaku);
            DanmakuClient client = DanmakuClient.getInstance(app);
            // Waits up to 100 × 100 ms for the client's private socket to exist, so the lock
            // screen has joined before the other member writes and the frame is not relayed to
            // nobody.
            for (int i = 0; i < 100 && ReflectionHelpers.getField(client, "socket") == null; i++) Thread.sleep(100);

            // Another member of the group comments; the lock screen shows it once the sender's avatar is in.
            other.getOutputStream().write(frame("{hi lock}"));
            master.flame.danmaku.ui.widget.DanmakuView screen = danmaku.findViewById(R.id.dv_bullet_screen);
            // Each round sleeps real time for the socket threads and advances the main looper 100
            // ms so work they post, such as loading the sender's avatar, runs; at most about 10
            // seconds.
            for (int i = 0; i < 100 && !shows(screen, "hi lock"); i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            assertTrue(shows(screen, "hi lock"));

            // The user opens the send box, types and sends; the other member receives it.
            danmaku.findViewById(R.id.img_add_danmaku).performClick();
            // Lets the send box finish opening before its text field is used.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            EditText edit = danmaku.findViewById(R.id.et_danmaku_content);
            edit.setText("hello group");
            // Acts as the keyboard's send key on the text field.
            edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
            // The relayed body is "uid|token|content", and the uid and token come from the server,
            // so only the content end is checked.
            assertTrue(readFrame(in).endsWith("|{hello group}"));
        }
    }

    @Test
    public void sentTextReachesTheGroupAndTheirTextReachesTheListener() throws Exception {
        System.setProperty("lockscreen.server", "http://127.0.0.1:" + port);
        String group = AppSettings2.getDanmakuGroup();
        try (Socket other = new Socket("127.0.0.1", port + 1)) {
            other.setSoTimeout(5000);
            other.getOutputStream().write(("HELLO " + group + " 77\n").getBytes(StandardCharsets.UTF_8));
            InputStream in = other.getInputStream();
            assertTrue(readLine(in).startsWith("OK"));

            // The listener runs off the test thread and puts each received content here, so the
            // test can wait for it with a timeout.
            BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
            DanmakuClient client = DanmakuClient.getInstance(RuntimeEnvironment.getApplication());
            client.setOnMessageListener(message -> received.add(message.getContent()));
            client.connect();
            // This test checks no socket field, so it waits half a second for the connection
            // before sending.
            Thread.sleep(500);
            client.sendMessage("{hello lock}");

            assertTrue(readFrame(in).endsWith("|{hello lock}"));

            other.getOutputStream().write(frame("{hi back}"));
            // poll returns null after 5 seconds with nothing received; the message shows what
            // arrived otherwise.
            String content = received.poll(5, TimeUnit.SECONDS);
            assertTrue(String.valueOf(content), content != null && content.contains("{hi back}"));
        }
    }
}
