/*
 * Receives the MobclickAgent online-config callback and forwards version data to an
 * UpgradeCallback. It records the check date first. It then reads the version code, download URL
 * and description either from the delivered JSON or, when that is null, through
 * MobclickAgent.getConfigParams. AppContext.isEnabled chooses between the default keys and the
 * "_en" variants. It reports whatever version it read without comparing it to the installed one.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.garvinex.suite.utils.log.LogUtil;

import org.json.JSONObject;

final class OnlineConfigListener implements UmengOnlineConfigureListener {
    final String date;
    final UpgradeCheckUtils.UpgradeCallback callback;
    final Context context;

    OnlineConfigListener(String date, UpgradeCheckUtils.UpgradeCallback callback, Context context) {
        this.date = date;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onDataReceived(JSONObject data) {
        LogUtil.info("onDataReceived " + (data == null));
        // The date is saved before the null-callback check, so the once-a-day gate in
        // UpgradeCheckUtils.checkUpgrade is set even when no callback was given.
        AppSettings2.setLastedCheckUpgradeDate(date);

        if (callback != null) {
            boolean useDefaultKeys = AppContext.isEnabled();
            if (data == null) {
                String lastVerCodeStr;
                // An empty or non-numeric code leaves lastVerCode at 0, because the parse error is
                // caught.
                int lastVerCode = 0;
                try {
                    if (useDefaultKeys) {
                        lastVerCodeStr = MobclickAgent.getConfigParams(context, "last_ver_code");
                    } else {
                        lastVerCodeStr = MobclickAgent.getConfigParams(context, "last_ver_code_en");
                    }
                    if (!TextUtils.isEmpty(lastVerCodeStr)) {
                        lastVerCode = Integer.parseInt(lastVerCodeStr);
                    }
                } catch (Exception e) {
                }
                // apk_url is read under the same key whichever language key set is selected.
                String apkUrl = MobclickAgent.getConfigParams(context, "apk_url");
                String updateDesc;
                if (useDefaultKeys) {
                    updateDesc = MobclickAgent.getConfigParams(context, "update_desc");
                } else {
                    updateDesc = MobclickAgent.getConfigParams(context, "update_desc_en");
                }
                callback.onUpdateAvailable(lastVerCode, apkUrl, updateDesc);
            } else {
                // optString returns "" for a missing key. A missing code therefore stays 0, and a
                // missing URL or description arrives as an empty string rather than null.
                int lastVerCode = 0;
                String apkUrl = data.optString("apk_url");
                String updateDesc = null;
                String lastVerCodeStr;
                try {
                    if (useDefaultKeys) {
                        lastVerCodeStr = data.optString("last_ver_code");
                        updateDesc = data.optString("update_desc");
                    } else {
                        lastVerCodeStr = data.optString("last_ver_code_en");
                        updateDesc = data.optString("update_desc_en");
                    }
                    if (!TextUtils.isEmpty(lastVerCodeStr)) {
                        lastVerCode = Integer.parseInt(lastVerCodeStr);
                    }
                } catch (Exception e) {
                }
                callback.onUpdateAvailable(lastVerCode, apkUrl, updateDesc);
            }
        }
    }
}
