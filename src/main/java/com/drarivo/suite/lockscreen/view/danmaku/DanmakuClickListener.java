package com.drarivo.suite.lockscreen.view.danmaku;

import android.text.TextUtils;
import android.view.View;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

class DanmakuClickListener implements master.flame.danmaku.controller.IDanmakuView.OnDanmakuClickListener {
    final DanmakuView view;
    DanmakuClickListener(DanmakuView view) { this.view = view; }

    @Override public void onDanmakuClick(BaseDanmaku d) {
        String mine = AppSettings2.getDanmakuUuid().toString().replace("-", "");
        // Replies only while the input is open, our uuid is known and the tapped item has a
        // different senderUuid. Both sides use the hyphen-free uuid form.
        if (view.addButton.getVisibility() == View.GONE
                && !TextUtils.isEmpty(mine)
                && !TextUtils.isEmpty(d.senderUuid)
                && !mine.equals(d.senderUuid)) {
            // Drops the "bitmap" placeholder that DanmakuBuildRunnable puts before the text.
            String prefix = "@" + d.text.toString().replace("bitmap", "").trim();
            view.editText.setHint(prefix);
            view.editText.setText("");
            view.replyTarget = d;
        }
    }

    @Override public void onDanmakuClick(master.flame.danmaku.danmaku.model.IDanmakus item) {}

    @Override public void onViewClick() {
        view.hideInputIfShown();
    }
}
