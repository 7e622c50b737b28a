/*
 * Runnable for a failed everyday wallpaper request: it ends the list's refresh state and, when
 * showProgress was set, hides the progress box and shows the error text, which
 * PhotographyRefreshClickListener treats as a retry button.
 */
package com.drarivo.suite.lockscreen.fragment;

import com.drarivo.suite.lockscreen.R;

class EverydayFailureRunnable implements Runnable
{
    final EverydayLoadCallback callback;

    EverydayFailureRunnable(EverydayLoadCallback everydayLoadCallback)
    {
        this.callback = everydayLoadCallback;
    }

    @Override
    public void run()
    {
        this.callback.fragment.listView.onRefreshComplete();
        // Without showProgress the list shown before stays as it was.
        if (this.callback.showProgress)
        {
            this.callback.fragment.progressBox.setVisibility(8);
            this.callback.fragment.emptyText.setVisibility(0);
            this.callback.fragment.emptyText.setText(this.callback.fragment.getHostContext().getString(R.string.error_data_str));
        }
    }
}
