/*
 * Reads joke content off the main thread, then on the main thread builds an ad-type notification
 * from it. The notification is put at the top of the view's list, the adapter is refreshed, and
 * the time of the addition is recorded in the settings.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.content.Context;
import android.os.AsyncTask;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.ZuiAdNotification;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.lockerNews.product.NewsProduct;

class NewsAdLoader extends AsyncTask<Void, Void, String[]> {

    final NotificationView notificationView;

    final Context context;

    NewsAdLoader(NotificationView notificationView,Context context){
        this.notificationView = notificationView;
        this.context = context;
    }

    protected String[] doInBackground(Void... voids) {
        return NewsProduct.readJokeContent(context);
    }

    protected void onPostExecute(String[] result) {
        showNewsNotification(result);
    }


    protected void showNewsNotification(String[] result) {
        // Element 1 is a boolean string, and reading true starts a new jokes query. Element 0 is
        // the text shown, so the array needs at least two entries.
        boolean resTag = Boolean.parseBoolean(result[1]);
        if (resTag) {
            NewsProduct.queryJokes(context);
        }

        ZuiAdNotification systemNotification = new ZuiAdNotification(1);
        systemNotification.setContent(result[0]);
        systemNotification.setTitle(notificationView.getContext().getString(R.string.locker_news_joke));
        systemNotification.setWhen(System.currentTimeMillis());
        systemNotification.setIconDrawable(notificationView.getContext().getResources().getDrawable(R.drawable.ic_smile));
        // Inserted at index 0 so the joke heads the list; the adapter refresh that follows makes
        // the view redraw with it.
        notificationView.notifications.add(0, systemNotification);
        notificationView.adapter.notifyDataSetChanged();
        LockerSettings.setLastAddSysAdNotificationTime(System.currentTimeMillis());
    }


}
