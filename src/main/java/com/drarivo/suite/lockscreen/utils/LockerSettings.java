/*
 * Reads and writes lock-screen settings through two stores. Most keys go to a settings content
 * provider, where each key is the last path segment of a URI: writes insert a single "value"
 * column, and reads hand the query cursor to CursorHelper to turn into a String, int, long or
 * boolean. Tip flags, counters, a few timestamps and the note go to SharedPrefs instead. Every
 * method resolves through the static application context, so init must run before any other call.
 * Each getter and setter spells out its key string, so a read only sees a write made under the
 * same string.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.provider.CursorHelper;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class LockerSettings {

    /**
     * Shared by every method and null until init runs, so an earlier call fails with a
     * NullPointerException when it is dereferenced.
     */
    private static Context appContext;

    // must init
    public static void init(Context context) {
        // Keeping the application context rather than the caller's means a short-lived Activity
        // passed in is not held by this static field.
        appContext = context.getApplicationContext();
    }

    /**
     * Stores the string as given, and getLoginUser later expects it to be a JSON object that
     * LoginUser.parse accepts.
     */
    public static void setLoginUserInfo(String info) {
        ContentValues cv = new ContentValues();
        cv.put("value", info);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/login_user_info");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static LoginUser getLoginUser() {
        Cursor cursor = querySetting("login_user_info");
        String loginUserInfo = CursorHelper.getString(cursor);
        LoginUser user = null;
        // An empty stored value means no user, and a value that is not valid JSON is dropped by
        // the empty catch, so both cases return null.
        if (!loginUserInfo.equals("")) {
            try {
                JSONObject obj = new JSONObject(loginUserInfo);
                user = LoginUser.parse(obj);
            } catch (JSONException e) {
            }
        }

        return user;
    }

    public static boolean hasLoginUser() {
        // True only when the stored value parses into a LoginUser, so each call costs a provider
        // query plus a JSON parse.
        return getLoginUser() != null;
    }

    public static boolean isLockOn() {
        return CursorHelper.getBoolean(querySetting("lock_on_off_status"));
    }

    public static boolean isNeedNotifyMsg(String msgType) {
        Uri uri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/need_notify_msg");
        // Unlike querySetting, this passes the message type as a selection argument with no
        // selection clause, so the provider alone decides how it filters on it.
        Cursor cursor = appContext.getContentResolver().query(uri, null, null, new String[] {msgType}, null);
        return CursorHelper.getBoolean(cursor);
    }

    /**
     * Serialises the Wallpaper's fields to JSON with Gson and stores the string under
     * selected_wallpaper, which getSelectedWallpaper parses back into the same class.
     */
    public static void setSelectedWallpaper(Wallpaper wallpaper) {
        Gson gson = new Gson();
        String wallpaperJson = gson.toJson(wallpaper);

        ContentValues cv = new ContentValues();
        cv.put("value", wallpaperJson);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/selected_wallpaper");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static Wallpaper getSelectedWallpaper() {
        String wallpaperJson = CursorHelper.getString(querySetting("selected_wallpaper"));
        Wallpaper wallpaper = null;
        // Missing or empty JSON returns null without parsing, and a parse failure is printed and
        // also yields null, so callers must handle null.
        if (!TextUtils.isEmpty(wallpaperJson)) {
            try {
                Gson gson = new Gson();
                wallpaper = gson.fromJson(wallpaperJson, Wallpaper.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return wallpaper;
    }

    public static boolean isInImmersiveMode() {
        boolean value = CursorHelper.getBoolean(querySetting("in_immersive_mode_status"));
        return value;
    }

    public static boolean isAccelerometerEnabled()   {
        return CursorHelper.getBoolean(querySetting("accelerometer_status"));
    }

    public static boolean isAntiMistakeTouchMode()    {
        return CursorHelper.getBoolean(querySetting("anti_mistake_touch_mode_status"));
    }

    public static boolean isWakeUpScreenWhenReceiveMsg() {
        return CursorHelper.getBoolean(querySetting("wake_up_screen_when_receive_msg"));
    }

    public static boolean isSmartWakeUpScreenIfHasMsg() {
        return CursorHelper.getBoolean(querySetting("smart_wake_up_screen_if_has_msg"));
    }

    public static int getLockSecurityType() {
        return CursorHelper.getInt(querySetting("lock_security_type"));
    }

    public static String getLockPatternPassword() {
        return CursorHelper.getString(querySetting("lock_pattern_password"));
    }

    public static String getLockAvatarNumberBase64() {
        return CursorHelper.getString(querySetting("lock_avatar_number_base_64"));
    }

    public static String getLockAvatarPatternBase64() {
        return CursorHelper.getString(querySetting("lock_avatar_pattern_base_64"));
    }

    public static String getLockCellColorNumber() {
        return CursorHelper.getString(querySetting("lock_cell_color_number"));
    }

    public static String getLockCellColorNumberWithPhoto() {
        return CursorHelper.getString(querySetting("lock_cell_color_number_with_photo"));
    }

    public static String getLockCellColorPattern() {
        return CursorHelper.getString(querySetting("lock_cell_color_pattern"));
    }

    public static String getLockCellColorPatternWithPhoto() {
        return CursorHelper.getString(querySetting("lock_cell_color_pattern_with_photo"));
    }

    public static String getLockCellBgColorPhotoBase64FilePath() {
        return CursorHelper.getString(querySetting("lock_cell_bg_color_photo_base64_file_path"));
    }
    
    public static String getLockCellBgEntirePhotoPath() {
        return CursorHelper.getString(querySetting("lock_cell_bg_entire_photo_path"));
    }

    public static int getDelayLockTime() {
        return CursorHelper.getInt(querySetting("delay_lock_time"));
    }

    public static boolean isTactileFeedbackEnabled() {
        return CursorHelper.getBoolean(querySetting("tactile_feedback_enabled"));
    }

    public static boolean isShowSmartStartButtonOnScreen() {
        return CursorHelper.getBoolean(querySetting("show_smart_start_button_on_screen"));
    }

    public static List<String> getSmartStartApps() {
        List<String> result = new ArrayList<String>();
        String appsStr = CursorHelper.getString(querySetting("smart_start_apps"));

        // The stored value is one comma-separated string: "a,b" gives [a, b] and an empty value
        // gives an empty list, while String.split drops trailing empty pieces, so "a,," gives [a].
        if (!TextUtils.isEmpty(appsStr)) {
            result.addAll(Arrays.asList(appsStr.split(",")));
        }

        return result;
    }

    /**
     * Joins entries with commas and no trailing separator, so [a, b] becomes "a,b" and an empty
     * list becomes "", which getSmartStartApps reads back as an empty list. An entry that holds a
     * comma comes back as two entries.
     */
    public static void setSmartStartApps(List<String> apps) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < apps.size(); ++i) {
            if(i > 0) {
                sb.append(",");
            }
            sb.append(apps.get(i));
        }

        ContentValues cv = new ContentValues();
        cv.put("value", sb.toString());
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/smart_start_apps");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static int getSelectedLockScreenTheme() {
        return CursorHelper.getInt(querySetting("selected_lock_screen_theme"));
    }

    /**
     * Sets the one-shot flag that consumeLockedTemporary reads and clears.
     */
    public static void setLockedTemporary(boolean locked) {
        ContentValues cv = new ContentValues();
        cv.put("value", locked);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/locked_temporary");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    //消费掉是否已临时锁屏
    public static boolean consumeLockedTemporary() {
        boolean locked = CursorHelper.getBoolean(querySetting("locked_temporary"));
        // Read-then-clear: the first call after setLockedTemporary(true) returns true and writes
        // false, so later calls return false until the flag is set again. When the flag is already
        // false, nothing is written.
        if (locked) {
            setLockedTemporary(false);
        }

        return locked;
    }

    public static boolean isAutoChangeDescriptionSetting() {
        return CursorHelper.getBoolean(querySetting("auto_change_description_setting"));
    }

    public static boolean isLockPatternVisible() {
        return CursorHelper.getBoolean(querySetting("lock_pattern_visible"));
    }

    public static boolean isSmsMsgShowContent() {
        return CursorHelper.getBoolean(querySetting("sms_msg_show_content"));
    }

    public static boolean isLockSoundOn() {
        return CursorHelper.getBoolean(querySetting("is_lock_sound_on"));
    }

    public static String getSelectedFontKey() {
        return CursorHelper.getString(querySetting("selected_font_key"));
    }

    /**
     * Formats with a fixed pattern and Locale.US, so the stored day uses ASCII digits as
     * yyyy-MM-dd whatever the device locale. The day is taken in the device's default time zone.
     */
    public static void setManualSetWallpaperDate(Date date) {
        //最后一次手动设置壁纸日期
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.US);

        ContentValues cv = new ContentValues();
        cv.put("value", sdf.format(date));

        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/manual_set_wallpaper_date");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    /**
     * Every provider-backed getter goes through here: the key becomes the URI's last path segment,
     * and the cursor is returned unread for CursorHelper to convert.
     */
    private static Cursor querySetting(String key) {
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/" + key);
        Cursor cursor = appContext.getContentResolver().query(settingUri, null, null, null, null);
        return cursor;
    }

    /**
     * The caller must pass a yyyy-MM-dd string, since isUpgradeCheckDue compares it as text
     * against today in that format.
     */
    public static void setUpgradeCheckDate(String date) {
        SharedPrefs.getInstance(appContext).putString("upgrade_check_date", date);
    }

    /**
     * A check is due when the stored day sorts before today. Because yyyy-MM-dd is fixed width,
     * text order matches date order. A missing value reads as "", which sorts before any date, so
     * the first check is due, while a stored day equal to today or later is not.
     */
    public static boolean isUpgradeCheckDue() {
        String date = SharedPrefs.getInstance(appContext).getString("upgrade_check_date", "");
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd", Locale.US);
        String currentDate = sdf.format(Calendar.getInstance().getTime());

        // compareTo is negative only when the stored string sorts strictly before today's string.
        if(date.compareTo(currentDate) < 0) {
            return true;
        }

        return false;
    }

    /**
     * Tip flags live in SharedPrefs and default to false. Each setter writes true and nothing in
     * this class writes false back, so a flag stays set once it is set.
     */
    public static void setUnlockTipsDone() {
        SharedPrefs.getInstance(appContext).putBoolean("unlock_tips_done", true);
    }

    public static final boolean isUnlockTipsDone() {
        return SharedPrefs.getInstance(appContext).getBoolean("unlock_tips_done", false);
    }

    public static void setChangeWallpaperTipsDone() {
        SharedPrefs.getInstance(appContext).putBoolean("change_wallpaper_tips_done", true);
    }

    public static final boolean isChangeWallpaperTipsDone() {
        return SharedPrefs.getInstance(appContext).getBoolean("change_wallpaper_tips_done", false);
    }

    public static void setSmartStartTipsDone() {
        SharedPrefs.getInstance(appContext).putBoolean("smart_start_tips_done", true);
    }

    public static final boolean isSmartStartTipsDone() {
        return SharedPrefs.getInstance(appContext).getBoolean("smart_start_tips_done", false);
    }

    public static final boolean isControlPanelTipsDone() {
        return SharedPrefs.getInstance(appContext).getBoolean("control_panel_tips_done", false);
    }

    public static void setControlPanelTipsDone() {
        SharedPrefs.getInstance(appContext).putBoolean("control_panel_tips_done", true);
    }

    public static final boolean isControlPanelSecondTipsDone() {
        return SharedPrefs.getInstance(appContext).getBoolean("control_panel_second_tips_done", false);
    }

    public static void setControlPanelSecondTipsDone() {
        SharedPrefs.getInstance(appContext).putBoolean("control_panel_second_tips_done", true);
    }

    /**
     * Returns true without consulting any stored setting.
     */
    public static final boolean alwaysTrue()   {
        return true;
    }

    public static void setWallpaperRandomDeclareTipsDone() {
        SharedPrefs.getInstance(appContext).putBoolean("wallpaper_random_declare_tips_done", true);
    }

    public static final boolean isWallpaperRandomDeclareTipsDone() {
        return SharedPrefs.getInstance(appContext).getBoolean("wallpaper_random_declare_tips_done", false);
    }

    /**
     * Stores the count as given, and getNotificationTipsTimes reads 0 before the first write.
     */
    public static void setNotificationTipsTimes(int times) {
        SharedPrefs.getInstance(appContext).putInt("notification_tips_times", times);
    }

    public static int getNotificationTipsTimes() {
        return SharedPrefs.getInstance(appContext).getInt("notification_tips_times", 0);
    }

    /**
     * Stored as given, and getLastLockTime returns 0 when nothing has been stored yet.
     */
    public static void setLastLockTime(long millisecInSeconds) {
        SharedPrefs.getInstance(appContext).putLong("last_lock_time", millisecInSeconds);
    }

    public static long getLastLockTime() {
        return SharedPrefs.getInstance(appContext).getLong("last_lock_time", 0);
    }

    public static void setManualSetDescriptionWallpaperId(long wallpaperId) {
        SharedPrefs.getInstance(appContext).putLong("manual_set_description_wallpaper_id", wallpaperId);
    }

    /**
     * Reads 0 when no id has been stored.
     */
    public static long getManualSetDescriptionWallpaperId() {
        return SharedPrefs.getInstance(appContext).getLong("manual_set_description_wallpaper_id", 0);
    }

    public static String getLockerWallpaperListQueryData() {
        // Provider-backed pair under locker_wallpaper_list_query_data, with the string stored and
        // returned as it is.
        return CursorHelper.getString(querySetting("locker_wallpaper_list_query_data"));
    }

    public static void setLockerWallpaperListQueryData(String data) {
        ContentValues cv = new ContentValues();
        cv.put("value", data);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/locker_wallpaper_list_query_data");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static boolean isPrivacyProtection() {
        return CursorHelper.getBoolean(querySetting("privacy_protection"));
    }

    public static boolean isLockStatusBar() {
        return CursorHelper.getBoolean(querySetting("lock_status_bar"));
    }
    
    /**
     * Returns false without consulting any stored setting.
     */
    public static boolean alwaysFalse()   {
        return false;
    }

    public static boolean isDoubleTapToLockScreen() {
        return CursorHelper.getBoolean(querySetting("is_double_tap_to_lock_screen"));
    }

    public static int getAutoLockTime() {
        return CursorHelper.getInt(querySetting("auto_lock_time"));
    }

    public static boolean isTheme16NarrowShow() {
        return CursorHelper.getBoolean(querySetting("theme_16_is_narrow_show"));
    }

    /**
     * Writes the flag that isTheme16NarrowShow reads, both under theme_16_is_narrow_show.
     */
    public static void setTheme16NarrowShow(boolean isNarrow) {
        ContentValues cv = new ContentValues();
        cv.put("value", isNarrow);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/theme_16_is_narrow_show");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    /**
     * Has two stored forms: the single value "_" selects the booster_ignore_default_apps array
     * resource, and anything else is split on semicolons rather than the commas used by
     * smart_start_apps. For example, "a;b" gives [a, b], and an empty value gives an empty list.
     */
    public static List<String> getBoosterIgnoreApps() {
        List<String> result = new ArrayList<String>();
        String appsStr = CursorHelper.getString(querySetting("booster_ignore_apps"));

        if (!TextUtils.isEmpty(appsStr)) {
            // "_" is compared against the whole value, so "_;a" is split as an ordinary list and
            // is not merged with the defaults.
            if("_".equals(appsStr)) {
                String[] apps = appContext.getResources().getStringArray(R.array.booster_ignore_default_apps);
                for(int i = 0; i < apps.length; ++i) {
                    result.add(apps[i]);
                }
            } else {
                result.addAll(Arrays.asList(appsStr.split(";")));
            }
        }

        return result;
    }

    /**
     * Kept in SharedPrefs, and getLockerNote returns "" until a note is stored.
     */
    public static void setLockerNote(String note) {
        SharedPrefs.getInstance(appContext).putString("locker_note", note);
    }

    public static String getLockerNote() {
        return SharedPrefs.getInstance(appContext).getString("locker_note", "");
    }

    /**
     * switchNum is stored as an int and read back through CursorHelper.getInt by
     * getLockerLongWallpaperSwitch.
     */
    public static void setLockerLongWallpaperSwitch(int switchNum) {
        ContentValues cv = new ContentValues();
        cv.put("value", switchNum);

        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/locker_long_wallpaper_switch");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static int getLockerLongWallpaperSwitch() {
        return CursorHelper.getInt(querySetting("locker_long_wallpaper_switch"));
    }

    public static boolean isNeedWarnUserCircularMenu() {
        return CursorHelper.getBoolean(querySetting("need_warn_user_circular_menu"));
    }

    public static void setNeedWarnUserCircularMenu(boolean needWarn) {
        ContentValues cv = new ContentValues();
        cv.put("value", needWarn);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/need_warn_user_circular_menu");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static boolean isWallpaperListPullDownGuideDone() {
        return CursorHelper.getBoolean(querySetting("wallpaper_list_pull_down_guide_done"));
    }

    /**
     * Writes true, and nothing here writes false to this key, so once the guide is marked done it
     * stays set in the provider.
     */
    public static void setWallpaperListPullDownGuideDone() {
        ContentValues cv = new ContentValues();
        cv.put("value", true);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/wallpaper_list_pull_down_guide_done");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static String getZuiLockerWallpaperListAd() {
        return CursorHelper.getString(querySetting("zui_locker_wallpaper_list_ad"));
    }

    public static void setZuiLockerWallpaperListAd(String package_ad) {
        ContentValues cv = new ContentValues();
        cv.put("value", package_ad);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/zui_locker_wallpaper_list_ad");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static String getZuiLockerWallpaperListPackage() {
        return CursorHelper.getString(querySetting("zui_locker_wallpaper_list_package"));
    }

    public static void setZuiLockerWallpaperListPackage(String package_name) {
        ContentValues cv = new ContentValues();
        cv.put("value", package_name);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/zui_locker_wallpaper_list_package");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static String getZuiLockerWallpaperListPackages() {
        return CursorHelper.getString(querySetting("zui_locker_wallpaper_list_packages"));
    }

    public static void setZuiLockerWallpaperListPackages(String package_names) {
        ContentValues cv = new ContentValues();
        cv.put("value", package_names);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/zui_locker_wallpaper_list_packages");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    /**
     * Forgets the recommended package picked under the previous configs.
     */
    public static void clearZuiLockerRecommendConfigs() {
        // Stores an empty string under the key rather than deleting anything from the provider.
        setZuiLockerWallpaperListPackage("");
    }

    /**
     * Forgets the recorded list of recommended packages (ListStore).
     */
    public static void clearZuiLockerWallpaperList() {
        // Stores an empty string under the plural packages key and leaves
        // zui_locker_wallpaper_list_package untouched.
        setZuiLockerWallpaperListPackages("");
    }

    /**
     * Written as a boolean in ContentValues, and isFlashlightCompassSwitch reads it back through
     * CursorHelper.getBoolean.
     */
    public static void setFlashlightCompassSwitch(boolean isOn) {
        ContentValues cv = new ContentValues();
        cv.put("value", isOn);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/flashlight_compass_switch");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static boolean isFlashlightCompassSwitch() {
        return CursorHelper.getBoolean(querySetting("flashlight_compass_switch"));
    }

    public static boolean isAddDanmakuButtonClick() {
        return CursorHelper.getBoolean(querySetting("is_add_danmaku_button_click"));
    }

    public static void setAddDanmakuButtonClick(boolean isClicked) {
        ContentValues cv = new ContentValues();
        cv.put("value", isClicked);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/is_add_danmaku_button_click");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static boolean isShowCloseDanmakuTips() {
        return CursorHelper.getBoolean(querySetting("is_show_close_danmaku_tips"));
    }

    public static void setShowCloseDanmakuTips(boolean isShow) {
        ContentValues cv = new ContentValues();
        cv.put("value", isShow);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/is_show_close_danmaku_tips");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static long getLastShowCommonDanmakuTipsTime() {
        // Read as a long to match setLastShowCommonDanmakuTipsTime, which writes a long under the
        // same key.
        return CursorHelper.getLong(querySetting("last_show_common_danmaku_tips_time"));
    }

    public static void setLastShowCommonDanmakuTipsTime(long time) {
        ContentValues cv = new ContentValues();
        cv.put("value", time);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/last_show_common_danmaku_tips_time");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    public static int getShowCommonDanmakuTipsTimes() {
        return CursorHelper.getInt(querySetting("show_common_danmaku_tips_times"));
    }

    public static void setShowCommonDanmakuTipsTimes(int times) {
        ContentValues cv = new ContentValues();
        cv.put("value", times);
        Uri settingUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/show_common_danmaku_tips_times");
        appContext.getContentResolver().insert(settingUri, cv);
    }

    /**
     * Follows the SharedPrefs tip-flag pattern: false until setLockerNewsTipsDone writes true.
     */
    public static final boolean isLockerNewsTipsDone() {
        return SharedPrefs.getInstance(appContext).getBoolean("locker_news_tips_done", false);
    }

    public static void setLockerNewsTipsDone() {
        SharedPrefs.getInstance(appContext).putBoolean("locker_news_tips_done", true);
    }

    /**
     * Stored as given, and getLastAddSysAdNotificationTime returns 0 until a value is stored.
     */
    public static void setLastAddSysAdNotificationTime(long millisecInSeconds) {
        SharedPrefs.getInstance(appContext).putLong("last_add_sys_ad_notification_time", millisecInSeconds);
    }

    public static long getLastAddSysAdNotificationTime() {
        return SharedPrefs.getInstance(appContext).getLong("last_add_sys_ad_notification_time", 0);
    }

    /**
     * Stores the id string as given, and getNewListWxAd returns "" until one is stored.
     */
    public static void setNewListWxAd(String ad_uuid) {
        SharedPrefs.getInstance(appContext).putString("new_list_wx_ad", ad_uuid);
    }

    public static String getNewListWxAd() {
        return SharedPrefs.getInstance(appContext).getString("new_list_wx_ad", "");
    }
}
