/*
 * Positions the red-packet logo once layout sizes are known. The height left in measureContent
 * after contentCard and the logo becomes the logo's top margin, but only when it exceeds 10 dp.
 */
package com.drarivo.suite.lockscreen.activity;

import android.util.TypedValue;
import android.widget.RelativeLayout;

class StepLayoutAdjuster implements Runnable {


    final SettingRedPacketStepActivity activity;

    StepLayoutAdjuster(SettingRedPacketStepActivity activity) {

        this.activity = activity;
    }

    @Override
    public void run() {

        int top = activity.measureContent.getHeight() - activity.contentCard.getHeight() - activity.redPacketLogo.getHeight();
        // For example 1920 − 1500 − 300 = 120 px passes on a density-3 screen, where 10 dp is 30
        // px; a zero or negative gap leaves the margin untouched.
        if (top > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, activity.getResources().getDisplayMetrics())) {
            RelativeLayout.LayoutParams logoLP = (RelativeLayout.LayoutParams) activity.redPacketLogo.getLayoutParams();
            logoLP.topMargin = top;
            activity.redPacketLogo.requestLayout();
        }
    }
}
