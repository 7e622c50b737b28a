/*
 * Keeps the hosting SelectAppsActivity's selectedPackages list in step with each app's checked
 * flag as the user ticks rows. After every accepted change it redraws the list and marks the
 * activity result OK.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.SelectAppsAdapter;
import com.drarivo.suite.lockscreen.model.AppInfo;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

// App selection listener.
class AppSelectionListener implements SelectAppsAdapter.OnAppClickListener {

    SelectAppsActivity activity;

    AppSelectionListener(SelectAppsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppClick(AppInfo appInfo) {
        // isChecked is read as the state the row now wants, and the package list is changed to
        // match it.
        if (appInfo.isChecked()) {
            // In smart start mode at most 11 packages fit. With 11 already stored, checking a
            // twelfth is undone and redrawn, a toast is shown, and the result is left untouched.
            if (activity.mode == SelectAppsActivity.SelectMode.SMART_START_APP && activity.selectedPackages.size() >= 11) {
                appInfo.setChecked(false);
                activity.adapter.notifyDataSetChanged();
                ToastUtils.showToast(R.string.max_smart_start_app_count);
                return;
            }
            // The guard stops a package from being added twice if the same app reports checked
            // again.
            if (!activity.selectedPackages.contains(appInfo.getPackageName())) {
                activity.selectedPackages.add(appInfo.getPackageName());
            }
        } else {
            activity.selectedPackages.remove(appInfo.getPackageName());
        }

        activity.adapter.notifyDataSetChanged();

        activity.setResult(Activity.RESULT_OK);
    }
}
