/*
 * After loading, copies the activity's groupedApps map into the parallel title and app lists the
 * adapter reads. It then redraws the list, expands every group and gives the titles to the side
 * index scroller.
 */
package com.drarivo.suite.lockscreen.activity;

import android.graphics.BitmapFactory;

import com.garvinex.suite.utils.dialog.LoadingDialog;
import com.drarivo.suite.lockscreen.R;

// Refreshes the grouped app list once the apps are loaded.
class SelectAppsUpdateRunnable implements Runnable {

    SelectAppsActivity activity;

    SelectAppsUpdateRunnable(SelectAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The loading dialog is closed first, even when groupedApps is empty.
        LoadingDialog.dismiss(activity.loadingDialog);
        activity.groupTitles.clear();
        activity.groupApps.clear();
        // Titles and app lists are added in the same map order, so groupTitles index i names the
        // list at groupApps index i.
        for (String key : activity.groupedApps.keySet()) {
            activity.groupTitles.add(key);
            activity.groupApps.add(activity.groupedApps.get(key));
        }
        activity.adapter.notifyDataSetChanged();
        activity.expandAllGroups();
        // The scroller gets the same titles list the adapter uses, plus a small general app icon
        // decoded from resources.
        activity.indexScroller.setData(activity.listView, activity.groupTitles, BitmapFactory.decodeResource(
                activity.getResources(), R.drawable.icon_general_app_small));
        activity.indexScroller.requestLayout();
    }
}
