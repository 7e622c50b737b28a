/*
 * ImageView whose animation is driven by messages with what 10 sent to a GuideHandler on the main
 * looper. start resets frameIndex to 0, sets running and sends the first message. stop resets the
 * frame, clears running and removes any pending messages of that kind.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ControlPanelGuideView extends ImageView {
    private boolean running;
    /**
     * Bound to the main looper so messages are handled on the UI thread, whichever thread builds
     * the view.
     */
    Handler handler = new GuideHandler(this, Looper.getMainLooper());
    int duration;

    int frameIndex;

    public ControlPanelGuideView(Context context) {
        super(context);
        initDefaults();
    }

    public ControlPanelGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDefaults();
    }

    public ControlPanelGuideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDefaults();
    }

    private void initDefaults(){
        // The default of 200 applies until setDuration replaces it.
        duration = 200;
    }

    public void start(){
        frameIndex = 0;
        running = true;
        handler.sendEmptyMessage(10);
    }

    public void stop(){
        frameIndex = 0;
        running = false;
        handler.removeMessages(10);
    }

    public boolean isRunning(){
        return running;
    }

    public void setDuration(int duration){
        this.duration = duration;
    }
}
