/*
 * Describes an app to recommend, or a WeChat follow prompt. Each entry has a title, app name,
 * package name, download URL, minimum version and an action type from the three ACTION_ constants.
 * parse builds one from a JSONObject. The four static factories return fixed built-in entries
 * whose text comes from string resources, so they need a Context.
 */
package com.drarivo.suite.lockscreen.model;

import android.content.Context;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.restful.ServerConfig;

import org.json.JSONObject;

public class RecommendApp {


    /**
     * The three values expected in actionType; parse stores action_type as given, without checking
     * it against them.
     */
    public static final String ACTION_DIRECT_DOWNLOAD = "direct_download";

    public static final String ACTION_APPSTORE_DOWNLOAD = "appstore_download";

    public static final String ACTION_FOLLOW_WEIXIN = "follow_weixin";


    private String title;

    private String appName;

    private String packageName;

    private String downloadUrl;

    /**
     * A plain int, so an absent min_version in parse and an explicit 0 look the same.
     */
    private int minVersion;

    //此字段下载相关的附加选项：direct_download直接下载，appstore_download用应用商店下载
    private String actionType;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getMinVersion() {
        return minVersion;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * Returns null for a null object. recommendApp is assigned only after every setter has run, so
     * an exception midway is printed and still yields null, never a half-filled entry. Missing
     * keys get the optString and optInt defaults, so an absent min_version becomes 0.
     */
    public static RecommendApp parse(JSONObject jsonObject) {
        RecommendApp recommendApp = null;
        if (jsonObject != null) {
            try {
                RecommendApp parsedApp = new RecommendApp();
                parsedApp.setTitle(jsonObject.optString("title"));
                parsedApp.setAppName(jsonObject.optString("app_name"));
                parsedApp.setPackageName(jsonObject.optString("package_name"));
                parsedApp.setDownloadUrl(jsonObject.optString("download_url"));
                parsedApp.setMinVersion(jsonObject.optInt("min_version"));
                parsedApp.setActionType(jsonObject.optString("action_type"));
                recommendApp = parsedApp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return recommendApp;
    }

    /**
     * Each fixed download entry passes its URL through ServerConfig.rewrite, sets minVersion to 0
     * and chooses direct download. The entries differ only in their strings and package name.
     */
    public static RecommendApp getDefaultRecommendedNiceApp(Context context) {
        RecommendApp recommendApp = new RecommendApp();
        recommendApp.setTitle(context.getString(R.string.download_nice_app));
        recommendApp.setAppName(context.getString(R.string.nice_app));
        recommendApp.setDownloadUrl(ServerConfig.rewrite("http://downloads.example/android/NiceApp_lock.apk"));
        recommendApp.setPackageName("com.brixd.niceapp");
        recommendApp.setMinVersion(0);
        recommendApp.setActionType(ACTION_DIRECT_DOWNLOAD);
        return recommendApp;

    }

    /**
     * Same shape as getDefaultRecommendedNiceApp, with its own strings, URL and package.
     */
    public static RecommendApp getDefaultRecommendedNiceWallpaper(Context context) {
        RecommendApp recommendApp = new RecommendApp();
        recommendApp.setTitle(context.getString(R.string.download_nice_wallpaper));
        recommendApp.setAppName(context.getString(R.string.nice_wallpaper));
        recommendApp.setDownloadUrl(ServerConfig.rewrite("http://downloads.example/android/wallpaper_lock.apk"));
        recommendApp.setPackageName("com.brixd.wallpager");
        recommendApp.setMinVersion(0);
        recommendApp.setActionType(ACTION_DIRECT_DOWNLOAD);
        return recommendApp;

    }

    /**
     * Same shape again; the title and app name both use the same string resource.
     */
    public static RecommendApp getDefaultRecommendedMagicLocker(Context context) {
        RecommendApp recommendApp = new RecommendApp();
        recommendApp.setTitle(context.getString(R.string.magic_locker));
        recommendApp.setAppName(context.getString(R.string.magic_locker));
        recommendApp.setDownloadUrl(ServerConfig.rewrite("http://downloads.example/android/NiceMagicLocker_lock.apk"));
        recommendApp.setPackageName("com.drarivo.suite.magiclocker");
        recommendApp.setMinVersion(0);
        recommendApp.setActionType(ACTION_DIRECT_DOWNLOAD);
        return recommendApp;

    }

    /**
     * Sets only the title and the follow action; appName, packageName and downloadUrl stay null
     * and minVersion stays 0.
     */
    public static RecommendApp getDefaultRecommendedSettingBottom(Context context){
        RecommendApp recommendApp = new RecommendApp();
        recommendApp.setTitle(context.getString(R.string.pay_attention_to_weixin_account));
        recommendApp.setActionType(ACTION_FOLLOW_WEIXIN);
        return recommendApp;
    }
}
