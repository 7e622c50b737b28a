/*
 * Confirm action of the uninstall help dialog: it turns off double-tap locking and auto lock,
 * updates the matching switch and label on SettingsHomeFragment, enables uninstall, closes the
 * dialog and shows a toast.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;
import com.drarivo.suite.lockscreen.utils.LockTimeLabels;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

class ConfirmUninstallClickListener implements View.OnClickListener {
    final UninstallHelpClickListener parent;
    final ConfirmDialog dialog;

    ConfirmUninstallClickListener(UninstallHelpClickListener parent, ConfirmDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        MobclickAgent.onEvent(this.parent.outer.getActivityContext(), "ClickHowToUninstallDialogConfirm");
        AppSettings2.setDoubleTapToLockScreen(false);
        this.parent.outer.doubleTapLockSwitch.setChecked(false);
        // -1 is stored as the auto lock time, and the label below is rebuilt by reading it back
        // through getAutoLockTime, so the text shows whatever was saved.
        AppSettings2.setAutoLockTime(-1);
        this.parent.outer.autoSleepTimeText.setText(LockTimeLabels.getAutoLockLabel(this.parent.outer.getActivityContext(), AppSettings2.getAutoLockTime()));
        AppUtils.enableUninstall(this.parent.outer.getActivity());
        this.dialog.dismiss();
        ToastUtils.showToast(R.string.now_can_uninstall);
    }
}
