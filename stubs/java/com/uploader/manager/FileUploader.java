/*
 * Stand-in for the renamed cloud upload SDK (not served): uploads the file to the local stub server
 * (POST <lockscreen.server>/upload/<key>?token=..., raw body, answer {"key":...}) and reports its key.
 */
package com.uploader.manager;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.uploader.config.UploadConfig;
import com.uploader.storage.UploadError;
import com.uploader.storage.UploadListener;
import com.uploader.storage.UploadOptions;
import com.uploader.storage.UploadResult;
import com.uploader.storage.UploadTask;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileUploader {
    public static UploadTask upload(final UploadConfig config, final String key, final File file, UploadOptions options,
                                    final UploadListener listener) {
        final UploadTask task = new UploadTask();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    String server = System.getProperty("lockscreen.server");
                    if (server == null) {
                        throw new IllegalStateException("no upload server (lockscreen.server unset)");
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(server + "/upload/" + Uri.encode(key, "/")
                            + "?token=" + Uri.encode(config.getToken())).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setFixedLengthStreamingMode(file.length());
                    InputStream in = new FileInputStream(file);
                    OutputStream out = connection.getOutputStream();
                    byte[] buffer = new byte[8192];
                    long sent = 0;
                    for (int n; (n = in.read(buffer)) > 0 && !task.cancelled; ) {
                        out.write(buffer, 0, n);
                        sent += n;
                        post(main, task, listener, null, null, sent, file.length());
                    }
                    in.close();
                    out.close();
                    if (task.cancelled) {
                        connection.disconnect();
                        return;
                    }
                    int code = connection.getResponseCode();
                    InputStream body = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream text = new ByteArrayOutputStream();
                    for (int n; body != null && (n = body.read(buffer)) > 0; ) {
                        text.write(buffer, 0, n);
                    }
                    JSONObject answer = new JSONObject(text.toString("UTF-8"));
                    if (code == 200 && answer.has("key")) {
                        post(main, task, listener, new UploadResult(answer.getString("key")), null, 0, 0);
                        return;
                    }
                    message = "HTTP " + code + " " + answer.optString("error");
                } catch (Exception e) {
                    message = e.toString();
                }
                post(main, task, listener, null, new UploadError(message), 0, 0);
            }
        }).start();
        return task;
    }

    private static void post(Handler main, final UploadTask task, final UploadListener listener, final UploadResult result,
                             final UploadError error, final long uploaded, final long total) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (task.cancelled) {
                    return;
                }
                if (result != null) {
                    listener.onSuccess(result);
                } else if (error != null) {
                    listener.onFailure(error);
                } else {
                    listener.onProgress(uploaded, total);
                }
            }
        });
    }
}
