/*
 * Callback for a font thumbnail request. When the thumbnail is ready, it hands the font and its
 * row label back to the adapter's loadThumbnail. A failure leaves the row as it is.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.xinmei365.fontsdk.bean.Font;
import com.xinmei365.fontsdk.callback.ThumbnailCallBack;

class FontThumbnailCallback implements ThumbnailCallBack {

    final Font font;
    final TextView textView;
    final FontListAdapter owner;

    FontThumbnailCallback(FontListAdapter fontListAdapter, Font font, TextView textView) {
        owner = fontListAdapter;
        this.font = font;
        this.textView = textView;
    }

    @Override
    public void onSuccessed(String path, Typeface typeface) {
        owner.loadThumbnail(font, textView);
    }

    @Override
    public void onFailed(String path, String errorMessage) {
    }
}
