import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.BeforeClass;
import org.junit.Test;

/** The rules of the local server stand-in that the REST and danmaku jobs rest on. */
public class LocalServerTest {
    static int port;

    @BeforeClass
    public static void start() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) { port = s.getLocalPort(); }
        Thread t = new Thread(() -> {
            try { LocalServer.main(new String[]{String.valueOf(port)}); } catch (Exception e) { throw new RuntimeException(e); }
        });
        t.setDaemon(true);
        t.start();
        for (int i = 0; i < 100; i++) {
            try { call("GET", "/_stub/state", null); return; } catch (Exception e) { Thread.sleep(100); }
        }
    }

    static String call(String method, String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        c.setRequestMethod(method);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream o = c.getOutputStream()) { o.write(form.getBytes(StandardCharsets.UTF_8)); }
        }
        InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream();
        return c.getResponseCode() + " " + new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void likeCountsOncePerUserAndDescriptionIsListedFirst() throws Exception {
        assertTrue(call("POST", "/wallpaper/101/dig/", "user_id=7&type=0").contains("\"digged\":true"));
        assertTrue(call("POST", "/wallpaper/101/dig/", "user_id=7&type=0").contains("\"digged\":false"));
        assertTrue(call("POST", "/wallpaper/101/desc/add/", "desc=&user_id=7").startsWith("400"));
        call("POST", "/wallpaper/101/desc/add/", "desc=first+light&user_id=7");
        String list = call("GET", "/wallpaper/101/desc/list/?page=1&page_size=1", null);
        assertTrue(list, list.contains("first light"));
    }

    @Test
    public void signupKeepsOneUidPerAccountAndPublishNeedsAnUpload() throws Exception {
        String a = call("POST", "/api/user/signup/", "platform=qq&user_id=42&name=A&avatar=&source=1");
        String b = call("POST", "/api/user/signup/", "platform=qq&user_id=42&name=A&avatar=&source=1");
        assertEquals(a.replaceAll(".*\"uid\":(\\d+).*", "$1"), b.replaceAll(".*\"uid\":(\\d+).*", "$1"));
        assertTrue(call("POST", "/photo/publish/", "picture_url=nokey&tags=1").startsWith("400"));
        String token = call("POST", "/photo/auth/", "").replaceAll(".*\"t\":\"([^\"]+)\".*", "$1");
        assertTrue(call("PUT", "/upload/k1?token=" + token, "pixels").startsWith("200"));
        call("POST", "/photo/publish/", "picture_url=k1&picture_desc=mine&tags=1&user_id=0");
        assertTrue(call("GET", "/photo/userpicture/list/?page=1&page_size=1&tag=0", null).contains("\"k1\""));
    }

    @Test
    public void danmakuTextReachesOnlyTheSameGroup() throws Exception {
        try (Socket a = new Socket("127.0.0.1", port + 1); Socket b = new Socket("127.0.0.1", port + 1);
             Socket c = new Socket("127.0.0.1", port + 1)) {
            hello(a, "G:4"); hello(b, "G:4"); hello(c, "G:5");
            byte[] body = "hi".getBytes(StandardCharsets.UTF_8);
            byte[] frame = new byte[21 + body.length + 1];
            frame[0] = 1; frame[2] = 16; frame[20] = (byte) body.length;
            System.arraycopy(body, 0, frame, 21, body.length);
            frame[frame.length - 1] = '\n';
            a.getOutputStream().write(frame);
            b.setSoTimeout(3000);
            byte[] head = b.getInputStream().readNBytes(5);
            assertEquals(16, head[2]);
            c.setSoTimeout(500);
            try { c.getInputStream().read(); throw new AssertionError("other group got the message"); }
            catch (java.net.SocketTimeoutException expected) { }
        }
    }

    static void hello(Socket s, String group) throws Exception {
        s.getOutputStream().write(("HELLO " + group + " 0\n").getBytes(StandardCharsets.UTF_8));
        String line = new BufferedReader(new InputStreamReader(s.getInputStream())).readLine();
        assertEquals("OK " + group, line);
    }
}
