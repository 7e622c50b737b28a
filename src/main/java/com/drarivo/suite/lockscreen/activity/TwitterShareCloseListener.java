/*
 * Closes the tweet composing screen when the close view is clicked, without sending the entered
 * text.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class TwitterShareCloseListener implements View.OnClickListener {
    final  TwitterShareActivity activity;

    TwitterShareCloseListener(TwitterShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
