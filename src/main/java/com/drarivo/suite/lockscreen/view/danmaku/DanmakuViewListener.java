/*
 * Draw-handler callback that starts the owner's danmaku view as soon as the handler reports it is
 * prepared; timer updates need no handling.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

class DanmakuViewListener implements DrawHandler.Callback {

    final DanmakuView owner;

    DanmakuViewListener(DanmakuView owner) {
        this.owner = owner;
    }

    @Override
    public void updateTimer(DanmakuTimer danmaku) {

    }

    /**
     * Forwards to start() on owner's danmakuView.
     */
    @Override
    public void prepared() {
        owner.danmakuView.start();
    }
}
