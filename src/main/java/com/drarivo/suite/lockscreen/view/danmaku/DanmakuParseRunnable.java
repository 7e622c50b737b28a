package com.drarivo.suite.lockscreen.view.danmaku;

import android.text.TextUtils;

class DanmakuParseRunnable implements Runnable {
    final DanmakuView view;
    final String content;

    DanmakuParseRunnable(DanmakuView view, String content) {
        this.view = view;
        this.content = content;
    }

    @Override public void run() {
        String text = view.extractBody(content);
        String[] fields = view.extractFields(content);
        // Needs non-empty body text and a field prefix.
        if (TextUtils.isEmpty(text) || fields == null || fields.length < 1) return;

        master.flame.danmaku.b.a.c_2 d = master.flame.danmaku.b.b.b_2
                .a(1, view.screenWidth, view.viewHeight, 1f);
        if (d == null) return;

        d.B = text;
        // Fields past the fourth are ignored, and missing ones stay null.
        for (int i = 0; i < fields.length; i++) {
            if (i == 0) d.C = fields[i];
            if (i == 1) d.D = fields[i];
            if (i == 2) d.E = fields[i];
            if (i == 3) d.F = fields[i];
        }

        // The wait below depends on C. Without it nothing is enqueued.
        if (d.C != null) view.loadUserAvatar(d, d.C, true);
        if (d.E != null) view.loadUserAvatar(d, d.E, false);

        // Wait for images to load (max 30s via polling)
        long start = System.currentTimeMillis();
        // Polls every 100 ms for up to 30 s, about 300 checks. With E set, both bitmaps are
        // required. If they never arrive, the danmaku is dropped.
        while (System.currentTimeMillis() - start <= 30_000 && d.C != null) {
            boolean ready = d.E != null
                    ? (d.I != null && d.J != null)
                    : d.I != null;
            if (ready) {
                view.enqueueDanmaku(d);
                break;
            }
            try {
                Thread.sleep(100);
            } catch (Exception ignored) {
            }
        }
    }
}
