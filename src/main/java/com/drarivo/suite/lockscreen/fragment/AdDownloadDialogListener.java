/*
 * Handles the confirm button of the dialog that offers an app download in exchange for unlocking a
 * theme. On confirm it checks the network through the owning click listener's fragment. When
 * online, it logs analytics events, stores the advertised package for theme 1 or 16, starts the
 * download and dismisses the dialog. Otherwise it shows an error toast. The Weibo and Qzone
 * callbacks do nothing.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.dialog.ShareDialog;
import com.drarivo.suite.lockscreen.logic.promotion.PromotedAppFinder;
import com.drarivo.suite.lockscreen.model.LockScreenTheme;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.garvinex.suite.utils.network.NetworkChecker;

class AdDownloadDialogListener implements ShareDialog.ShareDialogListener {
    final ThemeLayoutClickListener itemListener;
    final LockScreenTheme theme;
    /**
     * Comes from PromotedAppFinder.findUninstalledApp in ThemeLayoutClickListener, which builds
     * this listener only when that result is non-null.
     */
    final PromotedAppFinder.AppInfo2 adInfo;
    final ShareDialog dialog;

    AdDownloadDialogListener(ThemeLayoutClickListener itemListener, LockScreenTheme theme, PromotedAppFinder.AppInfo2 adInfo, ShareDialog dialog) {
        this.itemListener = itemListener;
        this.theme = theme;
        this.adInfo = adInfo;
        this.dialog = dialog;
    }

    @Override
    public void onConfirm() {
        boolean isNetworkEnabled = NetworkChecker.isNetworkAvailable(itemListener.fragment.getActivity());
        if (isNetworkEnabled) {
            // Only theme ids 1 and 16 record the package name; any other ad-gated theme still
            // downloads but stores nothing here.
            if (theme.themeId == 1) {
                MobclickAgent.onEvent(itemListener.fragment.getActivity(), "VipTheme1DonwloadApp");
                MobclickAgent.onEvent(itemListener.fragment.getActivity(), "VipTheme1Donwload-" + adInfo.packageName);
                AppSettings2.setTheme1AdPackageName(adInfo.packageName);
            } else if (theme.themeId == 16) {
                MobclickAgent.onEvent(itemListener.fragment.getActivity(), "VipTheme16DonwloadApp");
                MobclickAgent.onEvent(itemListener.fragment.getActivity(), "VipTheme16Donwload-" + adInfo.packageName);
                AppSettings2.setTheme16AdPackageName(adInfo.packageName);
            }

            itemListener.fragment.downloadApp(adInfo.title, adInfo.url, "0");

            dialog.dismiss();
        } else {
            // The dialog is not dismissed on this path, so the user can confirm again once the
            // network is back.
            ToastUtils.showToast(R.string.download_error);
        }
    }

    @Override
    public void onSinaShare() {

    }

    @Override
    public void onQzoneShare() {

    }
}
