/*
 * Result listener installed on the news container while a card shows its loading spinner. A
 * failure result carries a file path and, while today's click quota is not used up, opens the
 * system installer for that file. Once the quota is reached, and on a success result, it falls
 * back to opening the card's web detail panel, or to a no-network toast. The quota is counted in
 * settings per calendar day.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings;
import com.drarivo.suite.lockscreen.utils.DateFormatUtils;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.view.lockerNews.b.NewsContainer;
import com.garvinex.suite.utils.network.NetworkChecker;

import java.io.File;
import java.util.Calendar;

import org.json.JSONObject;

class NiceAppSpinnerCallback implements NewsContainer.ResultListener {

    final NiceAppProductCard product;
    final ImageView spinner;
    final View cardView;

    NiceAppSpinnerCallback(NiceAppProductCard product, ImageView spinner, View cardView) {
        this.product = product;
        this.spinner = spinner;
        this.cardView = cardView;
    }

    /**
     * Reads max_click_count_daily from the cached config, defaulting to 1 when the config is
     * empty, lacks the key or fails to parse.
     */
    private int getMaxClickCount() {
        int maxClickCountDaily = 1;
        try {
            if (!TextUtils.isEmpty(product.cachedConfig)) {
                JSONObject config = new JSONObject(product.cachedConfig);
                maxClickCountDaily = config.optInt("max_click_count_daily", 1);
            }
        } catch (Throwable error) {
            error.printStackTrace();
        }
        return maxClickCountDaily;
    }

    /**
     * Returns true when the daily quota is used up, and otherwise records one more click. Example
     * with a limit of 2: the first click today saves a count of 1, the second saves 2, and the
     * third sees 2 >= 2 and returns true without saving. A click on a new day restarts the count
     * from 0 to 1. A limit of 0 or less always returns true.
     */
    private boolean checkAndCountDailyClick() {
        boolean reachLimit = false;

        long clickTime = AppSettings.getNiceAppCompleteClickTime();
        int clickCountDaily = AppSettings.getNiceAppCompleteClickCountDaily();

        boolean isSameDay = DateFormatUtils.isToday(DateFormatUtils.formatDate(clickTime));
        int maxClickCountDaily = getMaxClickCount();

        if (maxClickCountDaily <= 0) {
            // 配置的次数无效，视为已达上限
            reachLimit = true;
        } else {
            if (!isSameDay) {
                clickCountDaily = 0;
            } else if (clickCountDaily >= maxClickCountDaily) {
                reachLimit = true;
                return reachLimit;
            }

            clickCountDaily++;
            AppSettings.setNiceAppCompleteClickCountDaily(clickCountDaily);
            AppSettings.setNiceAppCompleteClickTime(Calendar.getInstance().getTimeInMillis());
        }
        return reachLimit;
    }

    @Override
    public void onFailure(String filePath) {
        if (checkAndCountDailyClick()) {
            onSuccess();
        } else {
            product.hideSpinner(spinner);
            Intent apkIntent = new Intent("android.intent.action.VIEW");
            // Strips a file scheme prefix so the path can be turned back into a File Uri for the
            // installer.
            String strPath = filePath.replace("file://", "");
            File file = new File(strPath);
            apkIntent.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            apkIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            apkIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            if (product.listener != null) {
                product.listener.handleIntent(apkIntent);
            }
        }
    }

    @Override
    public void onSuccess() {
        product.hideSpinner(spinner);
        // 没有网络时，需要报出toast提示
        if (!NetworkChecker.isNetworkAvailable(product.getContext())) {
            ToastUtils.showToast(R.string.no_network);
        } else {
            MobclickAgent.onEvent(product.getContext(), "LockerNewsClickNiceAppViaWeb");
            // 打开悬浮窗进行处理
            product.openDetailPanel(cardView);
        }
    }
}
