/*
 * Reads the next cached joke off the UI thread, then builds its card on the UI thread. The
 * background step returns the joke text and a refresh flag. When the flag is true,
 * NewsProduct.refresh runs, but the joke just read is still shown.
 */
package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.os.AsyncTask;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

class JokeLoadTask extends AsyncTask<Void, Void, String[]> {
    final NewsProduct newsProduct;
    final ProductCallbacks.ViewCallback callback;

    JokeLoadTask(NewsProduct newsProduct, ProductCallbacks.ViewCallback callback) {
        this.newsProduct = newsProduct;
        this.callback = callback;
    }

    @Override
    protected String[] doInBackground(Void... params) {
        return NewsProduct.readJokeContent(newsProduct.getContext());
    }

    @Override
    protected void onPostExecute(String[] content) {
        // content[1] holds the refresh flag as the string "true" or "false", as produced by
        // readJokeContent.
        if (Boolean.parseBoolean(content[1])) {
            newsProduct.refresh();
        }
        // Kept on the product as the joke currently shown, and also set as the view's tag.
        newsProduct.jokeContent = content[0];
        View itemView = newsProduct.getInflater().inflate(R.layout.locker_news_joke, null);
        ((TextView) itemView.findViewById(R.id.locker_news_joke_content)).setText(newsProduct.jokeContent);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(newsProduct.cardWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (callback != null) {
            callback.onView(itemView);
        }
        itemView.setLayoutParams(params);
        itemView.setTag(newsProduct.jokeContent);
        itemView.setOnClickListener(new JokeClickListener(this, itemView));
    }
}
