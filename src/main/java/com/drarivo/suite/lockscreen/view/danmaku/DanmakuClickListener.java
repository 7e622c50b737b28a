package com.drarivo.suite.lockscreen.view.danmaku;

import android.text.TextUtils;
import android.view.View;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import master.flame.danmaku.b.a.c_2;

class DanmakuClickListener implements master.flame.danmaku.a.k.a_2 {
    final DanmakuView view;
    DanmakuClickListener(DanmakuView view) { this.view = view; }

    @Override public void a(c_2 d) {
        String mine = AppSettings2.getDanmakuUuid().toString().replace("-", "");
        // Replies only while the input is open, our uuid is known and the tapped item has a
        // different D. Both sides use the hyphen-free uuid form.
        if (view.addButton.getVisibility() == View.GONE
                && !TextUtils.isEmpty(mine)
                && !TextUtils.isEmpty(d.D)
                && !mine.equals(d.D)) {
            // Drops the "bitmap" placeholder that DanmakuBuildRunnable puts before the text.
            String prefix = "@" + d.b.toString().replace("bitmap", "").trim();
            view.editText.setHint(prefix);
            view.editText.setText("");
            view.replyTarget = d;
        }
    }

    @Override public void a(master.flame.danmaku.b.a.k item) {}

    @Override public void a() {
        view.hideInputIfShown();
    }
}
