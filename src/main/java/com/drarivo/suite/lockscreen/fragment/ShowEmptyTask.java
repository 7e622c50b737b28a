/*
 * Posted when a progress-shown request parses to an empty list: hides progress and shows the
 * empty-data text. EmptyRetryClickListener checks for that same string and ignores taps on it.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ShowEmptyTask implements Runnable {
    final CategoryResponseHandler responseHandler;

    ShowEmptyTask(CategoryResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        responseHandler.callback.owner.progressBox.setVisibility(View.GONE);
        responseHandler.callback.owner.emptyTextView.setVisibility(View.VISIBLE);
        responseHandler.callback.owner.emptyTextView.setText(responseHandler.callback.owner.getActivity().getString(R.string.empty_data_str));
    }
}
