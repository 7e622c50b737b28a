/*
 * Receives the upgrade check result from UpgradeHelper and hands UI work to the fragment handler
 * as UpdateAvailableRunnable or UpdateFailureRunnable.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.library.helper.UpgradeHelper;
import com.garvinex.suite.utils.log.LogUtil;

class UpdateCheckCallback implements UpgradeHelper.UpgradeCallback {
    final UpdateClickListener outer;

    UpdateCheckCallback(UpdateClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onSuccess(int versionCode, String versionName, String updateMessage) {
        // latestVersionCode is stored before the runnable is posted, so it already holds the
        // reported code when the UI updates.
        this.outer.outer.latestVersionCode = versionCode;
        this.outer.outer.getHandler().post(new UpdateAvailableRunnable(this, versionCode, versionName, updateMessage));
    }

    @Override
    public void onFailure() {
        LogUtil.error("update", "onFailure");
        this.outer.outer.getHandler().post(new UpdateFailureRunnable(this));
        // The network error toast is shown directly here, not through the handler.
        ToastUtils.showToast(R.string.network_error);
    }
}
