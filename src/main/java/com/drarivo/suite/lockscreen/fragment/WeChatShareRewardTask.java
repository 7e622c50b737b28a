/*
 * Grants the WeChat share reward that shareToWeixin posts two seconds after sharing. It unlocks,
 * selects and saves the pending theme, then advances the share type None to Moments or Moments to
 * WeChat.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.utils.AppSettings2;

class WeChatShareRewardTask implements Runnable{
    final LayoutSelectFragment fragment;

    WeChatShareRewardTask(LayoutSelectFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * Relies on shareToWeixin posting this task only when unlockingTheme is non-null, and has no
     * theme-14 exception, unlike the bus handler.
     */
    public void run() {
        fragment.unlockTheme(fragment.unlockingTheme);
        fragment.selectTheme(fragment.unlockingTheme.themeId);
        AppSettings2.setSelectedLockScreenTheme(fragment.unlockingTheme.themeId);

        if(AppSettings2.getSettingsLayoutShareType().equals(LayoutSelectFragment.ShareTarget.None.toString()))AppSettings2.setSettingsLayoutShareType(LayoutSelectFragment.ShareTarget.Moments.toString());
        else if(AppSettings2.getSettingsLayoutShareType().equals(LayoutSelectFragment.ShareTarget.Moments.toString()))AppSettings2.setSettingsLayoutShareType(LayoutSelectFragment.ShareTarget.WeChat.toString());
    }
}
