/*
 * When run, stretches the guide activity's window to the display's full width and height in
 * pixels, as reported by its resources.
 */
package com.drarivo.suite.lockscreen.activity;

import android.util.DisplayMetrics;

class GuideWindowSizeRunnable implements Runnable {

    final GuideWindowActivity activity;

    GuideWindowSizeRunnable(GuideWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        activity.getWindow().setLayout(dm.widthPixels, dm.heightPixels);
    }

}
