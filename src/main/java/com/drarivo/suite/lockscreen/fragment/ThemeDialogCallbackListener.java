/*
 * Reverses the other share listeners: confirm is empty, while the Weibo and Qzone buttons forward
 * the theme and dialog to the fragment's shareToWeibo and shareToQzone. The fields are fixed at
 * construction, so each dialog needs its own instance.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.dialog.ShareDialog;
import com.drarivo.suite.lockscreen.model.LockScreenTheme;

class ThemeDialogCallbackListener implements ShareDialog.ShareDialogListener {
    final LayoutSelectFragment fragment;
    final LockScreenTheme theme;
    final ShareDialog dialog;

    ThemeDialogCallbackListener(LayoutSelectFragment fragment, LockScreenTheme theme, ShareDialog dialog) {
        this.fragment = fragment;
        this.theme = theme;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {

    }

    @Override
    public void onSinaShare() {
        fragment.shareToWeibo(theme, dialog);
    }

    @Override
    public void onQzoneShare() {
        fragment.shareToQzone(theme, dialog);
    }
}
