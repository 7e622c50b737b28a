/*
 * Stand-in for the Xinmei365 font SDK (not served): lists and downloads fonts from the local stub server
 * (GET <lockscreen.server>/fontsdk/fonts/?cate_id=..., files at their download_url) into the app's files dir.
 * With the system property lockscreen.server unset the font list is empty.
 */
package com.xinmei365.fontsdk;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.xinmei365.fontsdk.bean.Font;
import com.xinmei365.fontsdk.bean.Parameter;
import com.xinmei365.fontsdk.callback.FontDownloadCallBack;
import com.xinmei365.fontsdk.callback.IHttpCallBack;
import com.xinmei365.fontsdk.callback.ThumbnailCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FontCenter {
    private static final FontCenter INSTANCE = new FontCenter();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<String> downloading = Collections.synchronizedSet(new HashSet<String>());
    private Context context;

    public static void initFontCenter(Context context, String appKey, Parameter parameter) {
        INSTANCE.context = context.getApplicationContext();
    }

    public static FontCenter getInstance() {
        return INSTANCE;
    }

    public void init() {
    }

    public void checkFontManager() {
    }

    public void recovery() {
    }

    /** Marks each font downloaded when its file is on this device. */
    public List getFonts(List fonts) {
        List<Font> result = new ArrayList<Font>();
        for (Object o : fonts) {
            Font font = (Font) o;
            font.setDownloaded(font.isDownloaded() || file("fonts", font.getFontKey()).isFile());
            result.add(font);
        }
        return result;
    }

    public List<Font> getDownloadedFonts() {
        List<Font> fonts = new ArrayList<Font>();
        File[] files = file("fonts", "").getParentFile().listFiles();
        for (int i = 0; context != null && files != null && i < files.length; i++) {
            if (!files[i].getName().endsWith(".ttf")) {
                continue;
            }
            String key = files[i].getName().replace(".ttf", "");
            Font font = new Font();
            font.setFontKey(key);
            font.setFontName(context.getSharedPreferences("fontsdk", Context.MODE_PRIVATE).getString(key, key));
            font.setFontSize(files[i].length());
            font.setDownloaded(true);
            fonts.add(font);
        }
        return fonts;
    }

    public Font getFontById(String id) {
        Font font = new Font();
        font.setFontKey(id);
        return font;
    }

    public void getCateFontListFromServer(final IHttpCallBack callBack, final String cateId) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<Font> fonts = new ArrayList<Font>();
                String error = null;
                try {
                    String server = System.getProperty("lockscreen.server");
                    if (server != null) {
                        ByteArrayOutputStream body = new ByteArrayOutputStream();
                        fetch(server + "/fontsdk/fonts/?cate_id=" + Uri.encode(cateId), body, null, null);
                        JSONArray list = new JSONObject(body.toString("UTF-8")).getJSONArray("fonts");
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject item = list.getJSONObject(i);
                            Font font = new Font();
                            font.setFontKey(item.getString("font_key"));
                            font.setFontName(item.optString("font_name"));
                            font.setFontSize(item.optLong("font_size"));
                            font.setDownloadUrl(item.optString("download_url"));
                            font.setThumbnailUrl(item.optString("thumbnail_url"));
                            fonts.add(font);
                        }
                    }
                } catch (Exception e) {
                    error = e.toString();
                }
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callBack.onSuccess(fonts);
                        } else {
                            callBack.onErr(message);
                        }
                    }
                });
            }
        }).start();
    }

    public boolean isDownloading(Font font) {
        return downloading.contains(font.getFontKey());
    }

    public void cancelDownloadFont(Font font) {
        downloading.remove(font.getFontKey());
    }

    public void cancelDownloadFontAll() {
        downloading.clear();
    }

    public void downloadFont(final FontDownloadCallBack callBack, final Font font, Context context) {
        final String key = font.getFontKey();
        downloading.add(key);
        callBack.onStart(key);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File target = file("fonts", key);
                File part = new File(target.getPath() + ".part");
                String error = null;
                try {
                    OutputStream out = new FileOutputStream(part);
                    fetch(font.getDownloadUr(), out, callBack, key);
                    out.close();
                } catch (Exception e) {
                    error = e.toString();
                }
                final boolean cancelled = !downloading.remove(key);
                if (error == null && !cancelled && part.renameTo(target)) {
                    FontCenter.this.context.getSharedPreferences("fontsdk", Context.MODE_PRIVATE).edit()
                            .putString(key, font.getFontName()).commit();
                    font.setDownloaded(true);
                } else {
                    part.delete();
                    error = error == null ? "not saved" : error;
                }
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelled) {
                            callBack.canceled(key);
                        } else if (font.isDownloaded()) {
                            callBack.onSuccessed(key, file("fonts", key).getPath());
                        } else {
                            callBack.onFailed(key, -1, message);
                        }
                    }
                });
            }
        }).start();
    }

    public void getThumbnail(final ThumbnailCallBack callBack, final Font font) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String path = font.getThumbnailLocalPath();
                String error = null;
                try {
                    OutputStream out = new FileOutputStream(path);
                    fetch(font.getThumbnailUrl(), out, null, null);
                    out.close();
                } catch (Exception e) {
                    new File(path).delete();
                    error = e.toString();
                }
                final String message = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (message == null) {
                            callBack.onSuccessed(path, Typeface.createFromFile(path));
                        } else {
                            callBack.onFailed(path, message);
                        }
                    }
                });
            }
        }).start();
    }

    /** The file of a font key in a folder of the app's files dir (created on demand). */
    public File file(String folder, String key) {
        File dir = new File(context == null ? new File(System.getProperty("java.io.tmpdir"), "fontsdk") : context.getFilesDir(), folder);
        dir.mkdirs();
        return new File(dir, key + ".ttf");
    }

    /** Copies url into out; with a callback it reports progress and stops once the key's download was cancelled. */
    private void fetch(String url, OutputStream out, final FontDownloadCallBack callBack, final String key) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        if (connection.getResponseCode() != 200) {
            throw new IllegalStateException("HTTP " + connection.getResponseCode() + " for " + url);
        }
        final long total = connection.getContentLength();
        InputStream in = connection.getInputStream();
        byte[] buffer = new byte[16384];
        long done = 0;
        for (int n; (n = in.read(buffer)) > 0; ) {
            if (callBack != null && !downloading.contains(key)) {
                break;
            }
            out.write(buffer, 0, n);
            done += n;
            if (callBack != null) {
                final long current = done;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onUpgrade(key, current, total);
                    }
                });
            }
        }
        in.close();
    }
}
