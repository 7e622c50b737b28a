/*
 * Notification that carries a news ad model and an int ad type, where 1 means joke and 2 means
 * news. It always reports the NEWS_AD notify type. The type is set in the constructor and can be
 * changed later through setAdType.
 */
package com.drarivo.suite.lockscreen.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ZuiAdNotification extends BaseNotification {

    private NewsAdModel mNewsAdModel;
    private int AdType;

    /**
     * Has no members and only source retention, so it marks the int parameter for readers but does
     * not limit the values a caller passes.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AD_TYPE {
    }

    public static final int AD_TYPE_JOKE = 1;
    public static final int AD_TYPE_NEWS = 2;

    public ZuiAdNotification(@AD_TYPE  int AdType) {
        this.AdType = AdType;
    }

    /**
     * Returns NEWS_AD for both ad types; only getAdType tells joke and news ads apart.
     */
    @Override
    public IScreenNotification.NotifyType getNotifyType() {
        return IScreenNotification.NotifyType.NEWS_AD;
    }

    public NewsAdModel getNewsAdModel() {
        return mNewsAdModel;
    }

    public void setNewsAdModel(NewsAdModel newsAdModel) {
        this.mNewsAdModel = newsAdModel;
    }

    /**
     * Accepts any int, without the annotation the constructor uses.
     */
    public void setAdType(int AdType) {
        this.AdType = AdType;
    }

    public  int getAdType() {
        return AdType;
    }
}
