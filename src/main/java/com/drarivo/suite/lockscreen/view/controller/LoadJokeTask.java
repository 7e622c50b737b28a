/*
 * Reads joke text on a background thread and shows it on the joke page once it is read.
 */
package com.drarivo.suite.lockscreen.view.controller;

import android.content.Context;
import android.os.AsyncTask;

import com.drarivo.suite.lockscreen.view.lockerNews.product.NewsProduct;

class LoadJokeTask extends AsyncTask<Void, Void, String[]> {

    final JokeViewController owner;
    final Context context;

    LoadJokeTask(JokeViewController viewController, Context context){
        owner = viewController;
        this.context = context;
    }

    @Override
    protected String[] doInBackground(Void... params) {

        return NewsProduct.readJokeContent(context);
    }

    @Override
    protected void onPostExecute(String[] rs) {
        // The result holds the joke text at index 0 and a boolean string at index 1. parseBoolean
        // ignores case, so "true" or "TRUE" starts queryJokes, and any other value skips it.
        boolean isUpdate = Boolean.parseBoolean(rs[1]);
        if(isUpdate){
            NewsProduct.queryJokes(context);
        }

        // This runs on the main thread, so the TextView can be set directly. Storing the text in
        // jokeContent as well keeps it in step with setJokeContent.
        owner.jokeContent = rs[0];
        owner.jokeText.setText(owner.jokeContent);
    }

}
