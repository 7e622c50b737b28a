/*
 * Relays font download progress and results from the font SDK back to the row that started the
 * download, through the FontItemClickListener that created this callback. Each callback updates
 * that row's label when there is one. Cancellation is always broadcast on the shared event bus as
 * a FontResultEvent, but success is broadcast only when the row has a label.
 */
package com.drarivo.suite.lockscreen.adapter;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.FontResultEvent;

class FontDownloadCallback extends FontListAdapter.FontDownloadListener {
    final FontItemClickListener parent;

    FontDownloadCallback(FontItemClickListener fontItemClickListener) {
        // FontDownloadListener is an inner class of FontListAdapter, so its superclass constructor
        // must be bound to the listener's adapter instance.
        fontItemClickListener.owner.super();
        parent = fontItemClickListener;
    }

    @Override
    public void onUpgrade(String key, long downloaded, long total) {
        // Progress is kept as a fraction, e.g. 512 of 2048 bytes gives 0.25, which is stored on
        // the font and passed to formatPercent for the label; a total of zero gives Infinity or
        // NaN under float division.
        final float ratio = (float) downloaded
                / (float) total;
        parent.font.setDownloadProgress(ratio);
        if (parent.textView != null) {
            parent.textView.setText(parent.owner.context
                    .getString(R.string.downloading)
                    + "（"
                    + parent.owner.formatPercent(ratio)
                    + "）");
        }
    }

    @Override
    public void onSuccessed(String key, String path) {
        MobclickAgent.onEvent(parent.owner.context, "DownloadFontSuccessful", parent.font.getFontName());
        if (parent.textView != null) {
            parent.textView.setText(R.string.click_to_use);
            // The success event is posted only inside this check, so a download started from a row
            // without a label reports no success on the bus.
            BusProvider.getBus().post(new FontResultEvent(parent.font, FontResultEvent.FontResult.SUCCESSFUL));
        }
    }

    @Override
    public void onFailed(String key, int errorCode, String errorMessage) {
        if (parent.textView != null) {
            parent.textView.setText(R.string.download_failure);
        }
    }

    @Override
    public void canceled(String key) {
        // Cancellation is posted before the label check, so it reaches the bus even without a
        // label; the label then falls back to the download prompt with the font's size.
        BusProvider.getBus().post(new FontResultEvent(parent.font, FontResultEvent.FontResult.CANCELED));
        if (parent.textView != null) {
            parent.textView.setText(parent.owner.context.getString(R.string.click_to_download)
                    + "（"
                    + parent.owner.formatSize(parent.font.getFontSize())
                    + "）");
        }
    }
}
