/*
 * Posted to the main looper by ToastUtils.showFullScreenGuideWindow. When run, it starts
 * GuideWindowFullScreenActivity from ToastUtils' stored application context and passes the
 * resource id as "view_res_id". ToastUtils.init must have run first, or appContext is null and run
 * throws.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Intent;

import com.drarivo.suite.lockscreen.activity.GuideWindowFullScreenActivity;

/**
 * Full screen guide runnable.
 */
final class FullScreenGuideRunnable implements Runnable {
    final int viewResId;

    FullScreenGuideRunnable(int viewResId) {
        this.viewResId = viewResId;
    }

    @Override
    public void run() {
        Intent intent = new Intent(ToastUtils.appContext, GuideWindowFullScreenActivity.class);
        intent.putExtra("view_res_id", viewResId);
        // Required when starting an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ToastUtils.appContext.startActivity(intent);
    }
}
