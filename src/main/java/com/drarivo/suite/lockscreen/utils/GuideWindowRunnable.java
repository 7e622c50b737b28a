/*
 * Posted to the main looper with a 500 ms delay by ToastUtils.showGuideWindow. When run, it starts
 * GuideWindowActivity from ToastUtils' stored application context and passes the resource id as
 * "view_res_id" and the flag as "is_miui". ToastUtils.init must have run first.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Intent;

import com.drarivo.suite.lockscreen.activity.GuideWindowActivity;

/**
 * Guide window runnable.
 */
final class GuideWindowRunnable implements Runnable {
    final int viewResId;
    final boolean isMiui;

    GuideWindowRunnable(int viewResId, boolean isMiui) {
        this.viewResId = viewResId;
        this.isMiui = isMiui;
    }

    @Override
    public void run() {
        Intent intent = new Intent(ToastUtils.appContext, GuideWindowActivity.class);
        intent.putExtra("view_res_id", viewResId);
        intent.putExtra("is_miui", isMiui);
        // Required when starting an activity from a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ToastUtils.appContext.startActivity(intent);
    }
}
