/*
 * ImageView that holds the timing state of a guide animation stepped by messages on a main-looper
 * handler. start resets elapsed and queues message code 10, and stop clears elapsed and removes
 * any pending message with that code.
 */
package com.drarivo.suite.lockscreen.view.controlpanel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ControlPanelGuideView extends ImageView {

    int duration;
    int elapsed;
    private boolean running;
    /**
     * The handler is given this view. duration and elapsed are package-private, so the handler can
     * read them.
     */
    Handler handler = new GuideFrameHandler(this, Looper.getMainLooper());

    public ControlPanelGuideView(Context context) {
        super(context);
        init();
    }

    public ControlPanelGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ControlPanelGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        duration = 200;
    }

    public void start() {
        elapsed = 0;
        // running is set before the message is queued, so isRunning already reports true when the
        // first message is handled.
        running = true;
        handler.sendEmptyMessage(10);
    }

    public void stop() {
        elapsed = 0;
        running = false;
        handler.removeMessages(10);
    }

    public boolean isRunning() {
        return running;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

}
