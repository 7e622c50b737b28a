/*
 * Takes a persistently cached JSON response of news ads and parses its "data" array. It puts one
 * randomly chosen ad into a NotificationView's list as the first entry and refreshes the adapter.
 * It then stores the current time in LockerSettings, which NotificationView.shouldShowNewAd
 * compares against its interval before loading another ad.
 */
package com.drarivo.suite.lockscreen.view.notification;

import com.garvinex.common.requestcache.CachedCallback;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.NewsAdModel;
import com.drarivo.suite.lockscreen.model.ZuiAdNotification;
import com.drarivo.suite.lockscreen.utils.LockerSettings;

import java.util.List;
import java.util.Random;

import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

class NewsAdCallback extends CachedCallback<JSONObject>
{
    final NotificationView notificationView;

    NewsAdCallback(NotificationView view)
    {
        super();
        notificationView = view;
    }

    @Override
    public CachedCallback.CacheType cacheType()
    {
        return CachedCallback.CacheType.PERSISTENT;
    }

    /**
     * Picks a random news ad from the cached data and puts it at the top of the list.
     */
    @Override
    public void cachedDataObtain(JSONObject jsonobject)
    {
        // A null object, or a null or empty parsed list, adds nothing and leaves the stored
        // timestamp unchanged.
        if (jsonobject != null)
        {
            List<NewsAdModel> newsAdModels = NewsAdModel.parse(jsonobject.optJSONArray("data"));
            if (newsAdModels != null && !newsAdModels.isEmpty())
            {
                // nextInt(size) returns 0 to size-1, so three parsed ads give an index of 0, 1 or
                // 2.
                NewsAdModel newsAdModel = newsAdModels.get((new Random()).nextInt(newsAdModels.size()));
                ZuiAdNotification zuiadnotification = new ZuiAdNotification(2);
                zuiadnotification.setNewsAdModel(newsAdModel);
                zuiadnotification.setContent(newsAdModel.getTopic());
                zuiadnotification.setTitle(notificationView.getContext().getString(R.string.news_ad_notification_title));
                zuiadnotification.setWhen(System.currentTimeMillis());
                zuiadnotification.setIconDrawable(notificationView.getContext().getResources().getDrawable(R.drawable.new_ad_icon));
                // The view's package-visible list and adapter are changed directly here, and
                // notifyDataSetChanged redraws the list with the ad in first position.
                notificationView.notifications.add(0, zuiadnotification);
                notificationView.adapter.notifyDataSetChanged();
                LockerSettings.setLastAddSysAdNotificationTime(System.currentTimeMillis());
            }
        }
    }

    /**
     * Fresh network responses are ignored; only cachedDataObtain inserts an ad.
     */
    @Override
    public void success(JSONObject jsonobject, Response response, boolean flag)
    {
    }

    @Override
    public void failure(RetrofitError retrofiterror)
    {
        // A failed request only prints its stack trace, so no ad is added and the timestamp stays
        // as it was.
        retrofiterror.printStackTrace();
    }
}
