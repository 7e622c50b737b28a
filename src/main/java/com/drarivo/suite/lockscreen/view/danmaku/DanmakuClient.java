/*
 * Keeps one shared TCP connection to the danmaku server and runs all socket work in order on a
 * single task queue. Connect queues open, which dials, sends the hello line and waits for one
 * reply line before it starts a reader thread; later sends and the logout queue up behind it. The
 * reader splits the stream into frames and passes valid ones to the listener, within the
 * per-minute limit. The connected flag, the socket, send and close are shared by callers, queued
 * tasks and the reader, so they are volatile or synchronized.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.content.Context;

import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.restful.ServerConfig;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.danmaku.a.BaseMessage;
import com.drarivo.suite.lockscreen.view.danmaku.a.ReceiverMessage;
import com.drarivo.suite.lockscreen.view.danmaku.b.TaskQueueThread;
import com.garvinex.suite.utils.log.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Socket client of the danmaku server. The server is the host of the lock-screen API on the next
 * port: connect sends "HELLO <group> <uid>" and then reads ReceiverMessage frames; sends go through
 * SendTextTask, SendPositionTask and LogoutTask on one task queue, as SenderMessage frames.
 */
public class DanmakuClient {

    private static final String BASE_URL = "http://lockscreen.example";
    private static final int CONNECT_TIMEOUT = 10000;
    private static DanmakuClient instance;

    Socket socket;
    int version = BaseMessage.version;
    /**
     * Sixteen bytes of the stored danmaku UUID, refreshed on each open before dialling.
     */
    byte[] token;
    volatile boolean connected;

    private OnMessageListener messageListener;
    private int messageLimit;
    /**
     * Start time of the current one-minute delivery window and the number of messages it has let
     * through.
     */
    private long windowStart;
    private int windowCount;
    private TaskQueueThread taskQueue;

    public static synchronized DanmakuClient getInstance(Context context) {
        if (instance == null) {
            instance = new DanmakuClient();
        }
        return instance;
    }

    private DanmakuClient() {
    }

    public void setOnMessageListener(OnMessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /**
     * At most this many received messages per minute reach the listener; 0 means no limit.
     */
    public void setMessageLimit(int messageLimit) {
        this.messageLimit = messageLimit;
    }

    /**
     * Opens the connection on the task queue, unless it is already open.
     */
    public synchronized void connect() {
        // The flag is set before open runs, so further connect calls made while it is queued add
        // nothing; open clears the flag again if the connection fails.
        if (connected) {
            return;
        }
        connected = true;
        enqueue(new Runnable() {
            @Override
            public void run() {
                open();
            }
        });
    }

    public synchronized void disconnect() {
        if (socket != null) {
            // Logout is queued only when a socket exists, but the flag drops at once, so a
            // following connect can queue a new open behind the logout.
            enqueue(new LogoutTask(this));
        }
        connected = false;
    }

    public void sendMessage(String text) {
        enqueue(new SendTextTask(this, text));
    }

    public void updateLocation(String position) {
        enqueue(new SendPositionTask(this, position));
    }

    synchronized void send(byte[] data) throws IOException {
        OutputStream out = socket.getOutputStream();
        out.write(data);
        out.flush();
    }

    synchronized void close() {
        connected = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }

    private synchronized void enqueue(Runnable task) {
        // A new queue thread replaces one that has already run and ended; one that is alive or not
        // yet started is reused.
        if (taskQueue == null || !taskQueue.isAlive() && taskQueue.getState() != Thread.State.NEW) {
            taskQueue = new TaskQueueThread("danmaku");
        }
        try {
            taskQueue.enqueue(task);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void open() {
        Socket s = null;
        try {
            URI uri = URI.create(ServerConfig.rewrite(BASE_URL));
            // One above the base address port, or above 80 when it has none: a base with no port
            // connects on 81, and one on 8080 connects on 8081.
            int port = (uri.getPort() > 0 ? uri.getPort() : 80) + 1;
            token = uuidBytes(AppSettings2.getDanmakuUuid());
            s = new Socket();
            s.connect(new InetSocketAddress(uri.getHost(), port), CONNECT_TIMEOUT);
            LoginUser user = AppSettings2.getLoginUser();
            String hello = "HELLO " + AppSettings2.getDanmakuGroup() + " " + (user != null ? user.getUid() : 0) + "\n";
            s.getOutputStream().write(hello.getBytes(StandardCharsets.UTF_8));
            s.getOutputStream().flush();
            InputStream in = s.getInputStream();
            // Blocks until the server answers with one line, or until end of stream; the line's
            // content is not used.
            readLine(in);
            // The socket is published only after the handshake, so a failure before this point
            // leaves the field as it was.
            socket = s;
            LogUtil.debug("UDPClient", "connected " + uri.getHost() + ":" + port);
            Thread reader = new Thread(new Runnable() {
                @Override
                public void run() {
                    receive(socket);
                }
            }, "danmaku-reader");
            reader.start();
        } catch (Exception e) {
            e.printStackTrace();
            // Closes the half-opened socket unless it has already become the shared one.
            if (s != null && s != socket) {
                try {
                    s.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            connected = false;
        }
    }

    /**
     * Reads frames until the socket closes: bytes 0-2, a 2-byte length, the content and '\n'.
     */
    private void receive(Socket s) {
        try {
            InputStream in = s.getInputStream();
            while (true) {
                byte[] head = readFully(in, 5);
                if (head == null) {
                    break;
                }
                // Bytes 3 and 4 as a big-endian unsigned 16-bit length: 0x00 0x0A gives 10, so 11
                // more bytes are read (the content plus the newline) and the frame is 16 bytes.
                int length = ByteBuffer.wrap(head, 3, 2).getChar();
                byte[] rest = readFully(in, length + 1);
                if (rest == null) {
                    break;
                }
                byte[] frame = new byte[5 + rest.length];
                System.arraycopy(head, 0, frame, 0, 5);
                System.arraycopy(rest, 0, frame, 5, rest.length);
                deliver(new ReceiverMessage(frame));
            }
        } catch (IOException e) {
            LogUtil.debug("UDPClient", "closed " + e.getMessage());
        }
        // Only the reader of the current socket closes it; a reader left over from an earlier
        // socket ends without touching the newer connection.
        if (s == socket) {
            close();
        }
    }

    private void deliver(ReceiverMessage message) {
        if (messageListener == null || !message.isValid()) {
            return;
        }
        long now = System.currentTimeMillis();
        // The window is fixed, not sliding. With a limit of 3, messages at 0, 10 and 20 s pass and
        // one at 30 s is dropped; the first more than 60 s after the window opened starts a new
        // one.
        if (now - windowStart > 60 * 1000) {
            windowStart = now;
            windowCount = 0;
        }
        if (messageLimit > 0 && windowCount >= messageLimit) {
            return;
        }
        windowCount++;
        messageListener.onMessage(message);
    }

    private static byte[] readFully(InputStream in, int count) throws IOException {
        byte[] buffer = new byte[count];
        int read = 0;
        while (read < count) {
            int n = in.read(buffer, read, count - read);
            // End of stream before count bytes arrive returns null, which ends the receive loop.
            if (n < 0) {
                return null;
            }
            read += n;
        }
        return buffer;
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0 && c != '\n') {
            line.write(c);
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }

    private static byte[] uuidBytes(UUID uuid) {
        // The most significant half comes first, each half in big-endian order, giving 16 bytes.
        return ByteBuffer.allocate(16).putLong(uuid.getMostSignificantBits())
                .putLong(uuid.getLeastSignificantBits()).array();
    }

    public interface OnMessageListener {
        void onMessage(ReceiverMessage message);
    }
}
