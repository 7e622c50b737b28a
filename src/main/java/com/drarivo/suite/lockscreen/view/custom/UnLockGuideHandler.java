/*
 * Repeats the unlock guide's slide animation every 3 seconds while the guide's isAnimating flag is
 * set. Each message 1 slides animatedView between the two translations and reposts itself on the
 * guide's handler, so clearing the flag stops the loop at the next message.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drarivo.suite.lockscreen.animation.ViewAnimations;

class UnLockGuideHandler extends Handler {
    final UnLockGuideView guideView;

    UnLockGuideHandler(UnLockGuideView view, Looper looper) {
        super(looper);
        guideView = view;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if ((message.what == 1) && (guideView.isAnimating)) {
            if (guideView.animatedView != null)
                ViewAnimations.slideXRange(guideView.animatedView, guideView.fromTranslationX, guideView.toTranslationX);
            guideView.handler.sendEmptyMessageDelayed(1, 3000L);
        }
    }
}
