package com.drarivo.suite.lockscreen.view.lockerNews.b;

import android.content.Intent;

/**
 * Declares a single method for passing an Android Intent to the implementing object.
 */
public interface IntentHandler {
    public void handleIntent(Intent intent);
}
