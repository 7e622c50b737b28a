/*
 * Removes every newline from an editable text field after each change, so the wallpaper
 * description stays on one line. Any exception while editing is reported to Umeng analytics
 * instead of being thrown.
 */
package com.drarivo.suite.lockscreen.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.umeng.analytics.MobclickAgent;

class NoNewlineTextWatcher implements TextWatcher {
    final CustomWallpaperActivity activity;

    NoNewlineTextWatcher(CustomWallpaperActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            int count = s.length();
            // Walks backwards so deleting a character leaves the indices still to visit unchanged;
            // for example, with "a\nb", i=1 is removed, giving "ab".
            for (int i = count - 1; i >= 0; i--) {
                if (s.charAt(i) == '\n') {
                    s.replace(i, i + 1, "");
                }
            }
        } catch (Exception e) {
            MobclickAgent.reportError(activity.getActivity(), e);
        }

    }
}
