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

        master.flame.danmaku.danmaku.model.BaseDanmaku d = master.flame.danmaku.danmaku.parser.DanmakuFactory
                .createDanmaku(1, view.screenWidth, view.viewHeight, 1f);
        if (d == null) return;

        d.bodyText = text;
        // Fields past the fourth are ignored, and missing ones stay null.
        for (int i = 0; i < fields.length; i++) {
            if (i == 0) d.senderUserId = fields[i];
            if (i == 1) d.senderUuid = fields[i];
            if (i == 2) d.replyUserId = fields[i];
            if (i == 3) d.replyUuid = fields[i];
        }

        // The wait below depends on senderUserId. Without it nothing is enqueued.
        if (d.senderUserId != null) view.loadUserAvatar(d, d.senderUserId, true);
        if (d.replyUserId != null) view.loadUserAvatar(d, d.replyUserId, false);

        // Wait for images to load (max 30s via polling)
        long start = System.currentTimeMillis();
        // Polls every 100 ms for up to 30 s, about 300 checks. With replyUserId set, both bitmaps are
        // required. If they never arrive, the danmaku is dropped.
        while (System.currentTimeMillis() - start <= 30_000 && d.senderUserId != null) {
            boolean ready = d.replyUserId != null
                    ? (d.senderAvatar != null && d.replyAvatar != null)
                    : d.senderAvatar != null;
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
