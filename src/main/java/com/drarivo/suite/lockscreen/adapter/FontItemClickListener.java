/*
 * Handles a tap on one font row. A font not yet on the device starts downloading, or has its
 * running download cancelled. A downloaded font, or one with an empty key, becomes the selected
 * font: its key is stored in the adapter and in settings, a FontEvent is posted on the shared bus,
 * and 200 ms later FontApplyRunnable asks the keyguard to refresh. Each action is also logged as
 * an analytics event.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.xinmei365.fontsdk.FontCenter;
import com.xinmei365.fontsdk.bean.Font;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.FontEvent;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

class FontItemClickListener implements View.OnClickListener {

    final Font font;
    final TextView textView;

    final FontListAdapter owner;

    FontItemClickListener(FontListAdapter fontListAdapter, Font font, TextView textView) {
        owner = fontListAdapter;
        this.font = font;
        this.textView = textView;
    }

    @Override
    public void onClick(View v) {
        // A font with an empty key skips the download branch and is treated as usable at once.
        if (!font.isDownloaded() && !"".equals(font.getFontKey())) {
            if (!font.isCanDownload()) {
                return;
            }
            final FontCenter instance = FontCenter.getInstance();
            // A second tap while the download runs cancels it, and FontDownloadCallback.canceled
            // then resets the label.
            if (instance.isDownloading(font)) {
                instance.cancelDownloadFont(font);
            } else {
                MobclickAgent.onEvent(owner.context, "ClickDownloadFont", font.getFontName());
                instance.downloadFont(new FontDownloadCallback(this), font,
                        owner.context);  // FontDownloadCallback 会通知下载结果 。
                // This placeholder stays until the first progress callback replaces it with a
                // percentage.
                textView.setText(owner.context.getString(R.string.downloading) + "...");
            }
        } else {
            MobclickAgent.onEvent(owner.context, "UseFont", font.getFontName());
            owner.currentFontKey = font.getFontKey();
            AppSettings2.setSelectedFontKey(owner.currentFontKey);
            BusProvider.getBus().post(new FontEvent(font));
            owner.handler.postDelayed(new FontApplyRunnable(this), 200);
        }
    }

}
