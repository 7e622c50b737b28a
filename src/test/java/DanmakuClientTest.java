import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.danmaku.DanmakuClient;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** I1: the danmaku socket client joins its group on the local server and relays text both ways. */
@RunWith(RobolectricTestRunner.class)
public class DanmakuClientTest {
    static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        try (ServerSocket s = new ServerSocket(port + 1)) { }
        Thread t = new Thread(() -> {
            try { LocalServer.main(new String[]{String.valueOf(port)}); } catch (Exception e) { throw new RuntimeException(e); }
        });
        t.setDaemon(true);
        t.start();
        for (int i = 0; i < 100; i++) {
            try (Socket probe = new Socket("127.0.0.1", port + 1)) { return; } catch (Exception e) { Thread.sleep(100); }
        }
    }

    @After
    public void disconnect() {
        DanmakuClient.getInstance(RuntimeEnvironment.getApplication()).disconnect();
        System.clearProperty("lockscreen.server");
    }

    static String readLine(InputStream in) throws Exception {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) >= 0 && c != '\n'; ) line.write(c);
        return line.toString("UTF-8");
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

            BlockingQueue<String> received = new ArrayBlockingQueue<>(4);
            DanmakuClient client = DanmakuClient.getInstance(RuntimeEnvironment.getApplication());
            client.setOnMessageListener(message -> received.add(message.getContent()));
            client.connect();
            Thread.sleep(500);
            client.sendMessage("{hello lock}");

            // The relayed frame: 5 header bytes, then "uid|token|content" and '\n'.
            byte[] head = in.readNBytes(5);
            byte[] body = in.readNBytes(((head[3] & 0xff) << 8) | (head[4] & 0xff));
            assertTrue(new String(body, StandardCharsets.UTF_8).endsWith("|{hello lock}"));

            byte[] text = "{hi back}".getBytes(StandardCharsets.UTF_8);
            byte[] frame = new byte[21 + text.length + 1];
            frame[0] = 1;
            frame[2] = 16;
            frame[19] = (byte) (text.length >> 8);
            frame[20] = (byte) text.length;
            System.arraycopy(text, 0, frame, 21, text.length);
            frame[frame.length - 1] = '\n';
            other.getOutputStream().write(frame);
            String content = received.poll(5, TimeUnit.SECONDS);
            assertTrue(String.valueOf(content), content != null && content.contains("{hi back}"));
        }
    }
}
