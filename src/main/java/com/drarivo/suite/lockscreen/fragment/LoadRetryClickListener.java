/*
 * Click handler on the font list's empty view: only when it shows the load-failure text does a tap
 * switch it to loading and call refreshFonts, so taps while loading do nothing.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class LoadRetryClickListener implements View.OnClickListener {
    final FontListFragment fragment;
    LoadRetryClickListener(final FontListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        if(fragment.getResources().getString(R.string.load_failure).equals(fragment.emptyView.getText())) {
            fragment.emptyView.setText(R.string.loading);
            fragment.refreshFonts();
        }
    }
}
