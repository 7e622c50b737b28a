/*
 * Decides what tapping a theme in the grid does. The gate flags are tested in a fixed order:
 * needVipPermission, needSpecialVipPermission, needNewYear, then needAd. A theme with several
 * flags takes the first match. Only a theme with none is applied, saved as the selected lock
 * screen theme and followed by a refresh. The dialog listeners built here reach the fragment
 * through this object.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.adapter.ThemeGridAdapter;
import com.drarivo.suite.lockscreen.dialog.ShareDialog;
import com.drarivo.suite.lockscreen.logic.promotion.PromotedAppFinder;
import com.drarivo.suite.lockscreen.model.LockScreenTheme;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import java.util.HashMap;

class ThemeLayoutClickListener implements ThemeGridAdapter.ThemeClickListener {
    final LayoutSelectFragment fragment;

    ThemeLayoutClickListener(LayoutSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThemeClick(View view, final LockScreenTheme theme, int position) {
        // The attempt is logged for every tap, before any gate is checked.
        MobclickAgent.onEvent(fragment.getActivity(), "TryToSelectLockScreenLayout", "Layout-" + theme.themeId);

        if (theme.needVipPermission) {
            fragment.showShareDialog(theme);
        } else if (theme.needSpecialVipPermission) {
            MobclickAgent.onEvent(fragment.getActivity(), "ClickTheme13HeYi");
            fragment.showSpecialDialog(theme);
        } else if (theme.needNewYear) {
            ShareDialog dialog = new ShareDialog(fragment.getActivity());
            dialog.setListener(new MomentsUnlockDialogListener(this, theme, dialog));
            // The listener is set before showing, so confirm is wired as soon as the dialog
            // appears.
            dialog.showContent(fragment.getString(R.string.unlock_layout_dialog_for_moments_txt), true);
        } else if (theme.needAd) {
            // The finder is created on the first ad-gated tap and kept on the fragment for reuse.
            if (fragment.themeLogic == null) {
                fragment.themeLogic = new PromotedAppFinder();
            }

            PromotedAppFinder.AppInfo2 adInfo = fragment.themeLogic.findUninstalledApp(fragment.getActivity());
            // With no uninstalled promoted app to offer, an ad-gated theme falls back to the VIP
            // share dialog.
            if (adInfo == null) {
                fragment.showShareDialog(theme);
            } else {
                ShareDialog adDialog = new ShareDialog(fragment.getActivity());
                adDialog.setListener(new AdDownloadDialogListener(this, theme, adInfo, adDialog));
                // String.format inserts the app title into the ad text resource; the third
                // argument is the confirm button label.
                adDialog.showContentWithAction(String.format(fragment.getString(R.string.unlock_layout_dialog_for_ad_txt), adInfo.title), true, fragment.getString(R.string.unlock_layout_dialog_for_ad_sure_ok));
            }

        } else {
            HashMap<String, String> eventValue = new HashMap<String, String>();
            eventValue.put("LayoutId", "" + theme.themeId);
            MobclickAgent.onEvent(fragment.getActivity(), "SelectedLockScreenLayout", "Layout-" + theme.themeId);

            // The fragment's selection is updated and the id saved before postRefresh, so the
            // setting already holds the new id when the refresh is posted.
            fragment.selectTheme(theme.themeId);
            AppSettings2.setSelectedLockScreenTheme(theme.themeId);

            fragment.postRefresh();
        }
    }
}
