/*
 * Shows the same error state as ShowErrorTask, with progress hidden and error text visible, but is
 * built from the CategoryListCallback directly rather than from a parsed response.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ShowFailureTask implements Runnable {
    final CategoryListCallback callback;

    ShowFailureTask(CategoryListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.owner.progressBox.setVisibility(View.GONE);
        callback.owner.emptyTextView.setVisibility(View.VISIBLE);
        callback.owner.emptyTextView.setText(callback.owner.getActivity().getString(R.string.error_data_str));
    }
}
