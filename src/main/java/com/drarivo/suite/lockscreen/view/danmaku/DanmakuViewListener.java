package com.drarivo.suite.lockscreen.view.danmaku;

import master.flame.danmaku.a.d_2.a_2;
import master.flame.danmaku.b.a.e_2;

/**
 * Only the no-argument callback does anything. The per-item callback is ignored.
 */
class DanmakuViewListener implements a_2 {

    final DanmakuView owner;

    DanmakuViewListener(DanmakuView owner) {
        this.owner = owner;
    }

    @Override
    public void a(e_2 danmaku) {

    }

    /**
     * Forwards to b() on owner's danmakuView.
     */
    @Override
    public void a() {
        owner.danmakuView.b();
    }
}
