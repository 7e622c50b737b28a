/*
 * Posted when a progress-shown response does not parse to a List: hides progress and shows the
 * error text, which EmptyRetryClickListener retries on tap unless it contains the empty-data
 * string.
 */
package com.drarivo.suite.lockscreen.fragment;

import android.view.View;

import com.drarivo.suite.lockscreen.R;

class ShowErrorTask implements Runnable {
    final CategoryResponseHandler responseHandler;

    ShowErrorTask(CategoryResponseHandler responseHandler) {
        this.responseHandler = responseHandler;
    }

    @Override
    public void run() {
        responseHandler.callback.owner.progressBox.setVisibility(View.GONE);
        responseHandler.callback.owner.emptyTextView.setVisibility(View.VISIBLE);
        responseHandler.callback.owner.emptyTextView.setText(responseHandler.callback.owner.getActivity().getString(R.string.error_data_str));
    }
}
