/*
 * Sends the typed tweet on click by handing the text to a new TweetTask. Text that is empty or
 * only whitespace is ignored.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;

class TwitterShareSendListener implements View.OnClickListener {
    final TwitterShareActivity activity;

    TwitterShareSendListener(TwitterShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String tweet = activity.contentEdit.getText().toString();
        // The untrimmed text is sent; trimming is only used for the emptiness check.
        if (!tweet.trim().isEmpty()) {
            final String[] twitArray = new String[1];
            twitArray[0] = tweet;
            activity.new TweetTask().execute(twitArray);
        }
    }
}
