/*
 * Runs on the fragment handler after a successful upgrade check: it hides the progress spinner,
 * shows the arrow again, and compares the installed version code with the reported one.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class UpdateAvailableRunnable implements Runnable {
    final UpdateCheckCallback parent;
    final int versionCode;
    final String versionName;
    final String updateMessage;

    UpdateAvailableRunnable(UpdateCheckCallback parent, int versionCode, String versionName, String updateMessage) {
        this.parent = parent;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.updateMessage = updateMessage;
    }

    public void run() {
        // 8 and 0 are View.GONE and View.VISIBLE, undoing the swap UpdateClickListener made when
        // the check began.
        this.parent.outer.outer.updateProgress.setVisibility(8);
        this.parent.outer.outer.updateArrow.setVisibility(0);
        // Only a strictly higher version code goes to openUpgradeDialog. An equal or lower code shows
        // the up-to-date text and toast.
        if (this.parent.outer.outer.currentVersionCode < this.versionCode) {
            this.parent.outer.outer.openUpgradeDialog(this.versionCode, this.versionName, this.updateMessage);
        } else {
            // For example, a currentVersionCode of 20 against a reported 20 lands here.
            this.parent.outer.outer.checkVersionSubTitle.setText(this.parent.outer.outer.getString(R.string.has_been_new_version));
            ToastUtils.showToast(R.string.has_been_new_version);
        }
    }
}
