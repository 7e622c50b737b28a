/*
 * Moves the red packet logo down into the space left below the content card, but only when that
 * space exceeds 15dp.
 */
package com.drarivo.suite.lockscreen.activity;

import android.util.TypedValue;
import android.widget.RelativeLayout;

class SettingRedPacketRaidersLayoutRunnable implements Runnable {
    final SettingRedPacketRaidersActivity activity;

    SettingRedPacketRaidersLayoutRunnable(SettingRedPacketRaidersActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // For example, 1000 - 600 - 200 = 200px, which at density 2 beats the 30px limit, so the
        // margin becomes 200. requestLayout then applies the changed params.
        int checkLayoutHeight = activity.measureContent.getHeight() - activity.contentCard.getHeight() - activity.redPacketLogo.getHeight();
        if (checkLayoutHeight > TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, activity.getResources().getDisplayMetrics())) {
            ((RelativeLayout.LayoutParams) activity.redPacketLogo.getLayoutParams()).topMargin = checkLayoutHeight;
            activity.redPacketLogo.requestLayout();
        }
    }
}
