/*
 * Closes the input row, through hideInputIfShown, when the root view itself is tapped.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.view.View;

class RootClickListener implements View.OnClickListener {
    final DanmakuView view;
    RootClickListener(DanmakuView view) { this.view = view; }
    @Override public void onClick(View v) { view.hideInputIfShown(); }
}
