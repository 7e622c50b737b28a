/*
 * Shows the picture named by the image_path extra beside an editable text field, and TweetTask
 * posts a text with that picture as a status through twitter4j. The close and send buttons each
 * get a listener built with this activity. TweetTask reads imagePath, so onCreate must have run
 * before it executes. On success the activity finishes; on a TwitterException a failure toast is
 * shown and the screen stays open.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.ToastUtils;
import com.drarivo.suite.lockscreen.utils.TwitterTokenStore;

import java.io.File;

import twitter4j.StatusUpdate;
import twitter4j.Twitter;
import twitter4j.TwitterException;
import twitter4j.TwitterFactory;

/**
 * Tweets the edited text with the image of the "image_path" extra, using the stored token.
 */
public class TwitterShareActivity extends Activity {

    EditText contentEdit;
    private String imagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.twitter_share_activity);
        imagePath = getIntent().getStringExtra("image_path");
        contentEdit = (EditText) findViewById(R.id.edit_content);
        // A null or empty path leaves the ImageView as the layout defines it, and TweetTask then
        // tweets without media.
        if (!TextUtils.isEmpty(imagePath)) {
            ((ImageView) findViewById(R.id.img_share)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
        }
        findViewById(R.id.btn_close).setOnClickListener(new TwitterShareCloseListener(this));
        findViewById(R.id.btn_send).setOnClickListener(new TwitterShareSendListener(this));
    }

    class TweetTask extends AsyncTask<String, Void, Boolean> {
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Each run builds a new Twitter client from the consumer key and secret resources
                // and the access token that TwitterTokenStore has saved.
                Twitter twitter = new TwitterFactory().getInstance();
                twitter.setOAuthConsumer(getString(R.string.twitter_consumer_key), getString(R.string.twitter_consumer_secret));
                twitter.setOAuthAccessToken(TwitterTokenStore.loadAccessToken(getApplicationContext()));
                // params[0] is the tweet text, so the task must be executed with at least one
                // string.
                StatusUpdate update = new StatusUpdate(params[0]);
                if (!TextUtils.isEmpty(imagePath)) {
                    update.setMedia(new File(imagePath));
                }
                twitter.updateStatus(update);
                return true;
            } catch (TwitterException e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            // sent is never null here, because doInBackground returns only true or false.
            if (sent) {
                finish();
            } else {
                ToastUtils.showToast(R.string.share_fail);
            }
        }
    }
}
