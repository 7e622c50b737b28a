/*
 * Animates a guide image by reposting message 10 every duration milliseconds and swapping the
 * drawable on each message.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garvinex.suite.utils.ui.ResourceIds;

/**
 * Cycles through the control panel guide frames.
 */
class GuideFrameHandler extends Handler {
    final ControlPanelGuideView guideView;

    GuideFrameHandler(final ControlPanelGuideView view, final Looper looper) {
        super(looper);
        guideView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // elapsed is incremented before the name is built, so the frames run from _01 through _06;
        // reaching 6 resets it to 0, and the next message shows _01 again.
        if (msg.what == 10) {
            guideView.elapsed++;

            guideView.setImageResource(ResourceIds.getInstance(guideView.getContext()).getDrawableId("control_panel_guide_0" + guideView.elapsed));

            if (guideView.elapsed >= 6) {
                guideView.elapsed = 0;
            }

            guideView.handler.sendEmptyMessageDelayed(10, guideView.duration);
        }
    }
}
