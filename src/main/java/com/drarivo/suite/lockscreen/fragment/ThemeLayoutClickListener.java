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

/**
 * Handles a tap on a theme grid cell. Lock flags are checked in this order: VIP, special VIP, new
 * year, ad. A theme with several flags takes only the first matching branch.
 */
class ThemeLayoutClickListener implements ThemeGridAdapter.ThemeClickListener {
    final LayoutSelectFragment fragment;

    ThemeLayoutClickListener(LayoutSelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThemeClick(View view, final LockScreenTheme theme, int position) {
        // Logged on every tap before any lock check, so it counts attempts as well as selections.
        MobclickAgent.onEvent(fragment.c(), "TryToSelectLockScreenLayout", "Layout-" + theme.themeId);

        if (theme.needVipPermission) {
            fragment.gotoUnlockLayouts(theme);
        } else if (theme.needSpecialVipPermission) {
            MobclickAgent.onEvent(fragment.c(), "ClickTheme13HeYi");
            fragment.showTheme13ShareDialog(theme);
        } else if (theme.needNewYear) {
            ShareDialog dialog = new ShareDialog(fragment.c());
            dialog.setListener(new MomentsUnlockDialogListener(this, theme, dialog));
            dialog.showContent(fragment.a(R.string.unlock_layout_dialog_for_moments_txt), true);
        } else if (theme.needAd) {
            // The finder is created once and kept on the fragment for later taps.
            if (fragment.themeLogic == null) {
                fragment.themeLogic = new PromotedAppFinder();
            }

            PromotedAppFinder.AppInfo2 adInfo = fragment.themeLogic.findUninstalledApp(fragment.L());
            // With no uninstalled app to offer, the tap falls back to the same path as VIP themes.
            if (adInfo == null) {
                fragment.gotoUnlockLayouts(theme);
            } else {
                ShareDialog adDialog = new ShareDialog(fragment.c());
                adDialog.setListener(new AdDownloadDialogListener(this, theme, adInfo, adDialog));
                // adInfo.title is the format argument for the dialog text.
                adDialog.showContentWithAction(String.format(fragment.a(R.string.unlock_layout_dialog_for_ad_txt), adInfo.title), true, fragment.a(R.string.unlock_layout_dialog_for_ad_sure_ok));
            }

        } else {
            HashMap<String, String> eventValue = new HashMap<String, String>();
            eventValue.put("LayoutId", "" + theme.themeId);
            MobclickAgent.onEvent(fragment.c(), "SelectedLockScreenLayout", "Layout-" + theme.themeId);

            // Only themes with no lock flag reach here. The id is applied to the fragment and also
            // persisted.
            fragment.setThemeId(theme.themeId);
            AppSettings2.saveThemeId(theme.themeId);

            fragment.P();
        }
    }
}
