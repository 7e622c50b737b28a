package com.drarivo.suite.lockscreen.view.lockerNews.b;

import android.view.View;

import com.drarivo.suite.lockscreen.LockScreenHost;

/**
 * Contract for a news panel that also handles intents: it reports content and visibility, exposes
 * its view and host, refreshes on demand and reports gesture results.
 */
public interface NewsContainer extends IntentHandler {
    public boolean hasContent();

    public boolean isShowing();

    public View getView();

    public LockScreenHost getModel();

    public void refresh();

    public void setGestureListener(ResultListener listener);

    /**
     * onFailure carries an error message string.
     */
    public interface ResultListener {
        public void onSuccess();

        public void onFailure(String error);
    }
}
