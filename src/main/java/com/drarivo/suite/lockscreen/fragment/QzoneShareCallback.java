/*
 * Handles the Qzone share result for LayoutSelectFragment. On success it shows a toast and, if a
 * theme is pending, unlocks, selects, saves and refreshes it, the same way the fragment's WeChat
 * event handler does. On failure it only shows a toast.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.share.auth.ShareHelper;
import com.drarivo.share.auth.ShareListener;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;

class QzoneShareCallback extends ShareListener{
    final LayoutSelectFragment fragment;

    QzoneShareCallback(LayoutSelectFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onSuccess(ShareHelper.Platform platform) {
        ToastUtils.showToast(R.string.weibosdk_demo_toast_share_success);

        if(fragment.unlockingTheme!=null){
            fragment.unlockTheme(fragment.unlockingTheme);
            fragment.selectTheme(fragment.unlockingTheme.themeId);
            AppSettings2.setSelectedLockScreenTheme(fragment.unlockingTheme.themeId);
            fragment.postRefresh();
            // Moves the stored share type from WeChat to Sina_Or_QZone unless the theme is 14; any
            // other stored type is left unchanged.
            if(fragment.unlockingTheme.themeId!=14&&AppSettings2.getSettingsLayoutShareType().equals(LayoutSelectFragment.ShareTarget.WeChat.toString()))
                AppSettings2.setSettingsLayoutShareType(LayoutSelectFragment.ShareTarget.Sina_Or_QZone.toString());
        }
    }

    @Override
    public void onFailure(ShareHelper.Platform platform) {
        ToastUtils.showToast(R.string.weibosdk_demo_toast_share_failed);
    }
}
