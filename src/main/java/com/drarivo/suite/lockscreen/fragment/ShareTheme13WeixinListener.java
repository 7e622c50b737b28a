/*
 * Confirm handler that logs an analytics event and then calls the fragment's shareToWeixin with
 * both flags true. Among the share listeners here, it is the only one passing true as the second
 * flag. Its Weibo and Qzone callbacks are empty, and the dialog is never dismissed by this class.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.dialog.ShareDialog;
import com.drarivo.suite.lockscreen.model.LockScreenTheme;

class ShareTheme13WeixinListener implements ShareDialog.ShareDialogListener {
    final LayoutSelectFragment fragment;
    final LockScreenTheme theme;
    final ShareDialog dialog;

    ShareTheme13WeixinListener(LayoutSelectFragment fragment, LockScreenTheme theme, ShareDialog dialog) {
        this.fragment = fragment;
        this.theme = theme;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        // This is logged before sharing, so the event counts even if shareToWeixin throws.
        MobclickAgent.onEvent(fragment.getActivity(), "ShareTheme13HeYiWeixin");
        fragment.shareToWeixin(theme, dialog, true, true);
    }

    @Override
    public void onSinaShare() {

    }

    @Override
    public void onQzoneShare() {

    }
}
