/*
 * Exposes the lock screen app's settings as static getters and setters over three backing stores.
 * Most settings go through a content provider: the key becomes the last path segment of a provider
 * URI, a write inserts one "value" column, and a read queries that URI and hands the cursor to
 * CursorHelper for conversion. A second group stores rows in the provider's KEY_VALUE table, one
 * row per key with typed value columns, and reads them back with a selection on the key column and
 * a default supplied by the caller. A third group uses SharedPrefs: most setters write to the
 * "settings.pref" store opened in init, and the matching getters check that store first and fall
 * back to the SharedPrefs.getInstance store only when the key is absent. init must run before any
 * other call, because every path dereferences the static context or the prefs field.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.fragment.LayoutSelectFragment;
import com.drarivo.suite.lockscreen.greendao.KeyValueDao;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.model.RecommendApp;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.provider.CursorHelper;
import com.garvinex.suite.utils.log.LogUtil;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static-only holder with no instance state, so every accessor can be called from anywhere once
 * init has stored the context and opened the preference store.
 */
public class AppSettings2 {

    /**
     * Holds the application context rather than the caller's context, so the static reference
     * never pins an Activity. It stays null until init runs, and every provider read and write
     * dereferences it.
     */
    private static Context appContext;
    /**
     * Preference store named "settings.pref". Most SharedPrefs-backed setters write only here, and
     * their getters consult it with contains before falling back to the getInstance store.
     */
    private static SharedPrefs prefs;

    /**
     * Must be called before any accessor. Only the application context of the argument is kept,
     * and calling it again replaces both static fields with a freshly opened store.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
        prefs = SharedPrefs.open(appContext, "settings.pref");
    }

    public static LoginUser getLoginUser() {
        // The stored user is a JSON string under login_user_info, read through the same
        // querySetting path as the other provider-backed settings.
        String userJson = CursorHelper.getString(querySetting("login_user_info"));
        LoginUser user = null;
        // An empty stored string means no user. Malformed JSON is swallowed by the empty catch, so
        // both cases end with user still null.
        if (!userJson.equals("")) {
            try {
                user = LoginUser.parse(new JSONObject(userJson));
            } catch (JSONException e) {

            }
        }
        return user;
    }

    /**
     * Login state is derived rather than stored: it is true exactly when the stored JSON parses
     * into a LoginUser.
     */
    public static boolean isLoggedIn() {
        return getLoginUser() != null;
    }

    /**
     * 状态
     */
    public static void setLockOnOffStatus(boolean lockOnOffStatus) {
        // Builds the insert by hand with the same URI shape and "value" column that
        // putBooleanSetting uses, so isLockOnOff reads the value back under lock_on_off_status.
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", lockOnOffStatus);
        Uri insertUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/lock_on_off_status");
        appContext.getContentResolver().insert(insertUri, contentValues);
    }

    public static boolean isLockOnOff() {
        // CursorHelper.getBoolean turns the provider cursor into a primitive, including whatever
        // it yields when no row has been stored yet.
        return CursorHelper.getBoolean(querySetting("lock_on_off_status"));
    }

    /**
     * Stores the raw semicolon-separated text as given. Because getNotifyApps treats the literal
     * "_" as a request for the defaults, passing "_" here restores the default list.
     */
    public static void setNotifyApps(String apps) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", apps);
        Uri insertUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/notify_apps");
        appContext.getContentResolver().insert(insertUri, contentValues);
    }

    public static void setNotifyAppList(List<String> apps) {
        // A null list leaves the stored value untouched. An empty list stores an empty string,
        // which getNotifyApps reads back as an empty set rather than the defaults.
        if (apps != null) {
            StringBuilder stb = new StringBuilder();
            for (int i = 0; i < apps.size(); i++) {
                // The separator goes before every element except the first, so ["a","b","c"]
                // becomes "a;b;c" with no trailing semicolon.
                if (i > 0) {
                    stb.append(";");
                }
                stb.append(apps.get(i));
            }
            setNotifyApps(stb.toString());
        }
    }

    public static Set<String> getNotifyApps() {
        // The result is a HashSet, so duplicate entries collapse and the stored order is not kept.
        Set<String> defaultApps = new HashSet<>();
        String s = CursorHelper.getString(querySetting("notify_apps"));
        // The literal "_" selects the default_apps string-array resource. Calling equals on the
        // literal also keeps a null stored value from throwing here.
        if ("_".equals(s)) {
            String[] array = appContext.getResources().getStringArray(R.array.default_apps);
            for (int i = 0; i < array.length; i++) {
                defaultApps.add(array[i]);
            }
        } else if (!TextUtils.isEmpty(s)) {
            String[] apps = s.split(";");
            for (int i = 0; i < apps.length; i++) {
                defaultApps.add(apps[i]);
            }
        }
        return defaultApps;
    }

    public static void setSelectedWallpaper(Wallpaper wallpaper) {
        // Serializes the whole Wallpaper with Gson, so getSelectedWallpaper can rebuild it from
        // the same JSON field layout.
        putStringSetting("selected_wallpaper", new Gson().toJson(wallpaper));
    }

    public static Wallpaper getSelectedWallpaper() {
        // Reads back the JSON written by setSelectedWallpaper.
        String s = CursorHelper.getString(querySetting("selected_wallpaper"));
        Wallpaper wallpaper = null;
        // No stored JSON means no selection. A parse failure is printed and also yields null,
        // because wallpaper keeps its initial null.
        if (TextUtils.isEmpty(s)) {
            return null;
        } else {
            try {
                wallpaper = new Gson().fromJson(s, Wallpaper.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return wallpaper;
        }
    }

    /**
     * The boolean settings from here down to setWakeUpScreenWhenReceiveMsg follow one pattern: the
     * setter calls putBooleanSetting with a fixed key, and the getter reads the same key back
     * through the provider.
     */
    public static void setAutoChangeWallpaperOnOff(boolean start) {
        putBooleanSetting("auto_change_wallpaper_on_off_status", start);
    }

    public static boolean isAutoChangeWallpaperOnOff() {
        return CursorHelper.getBoolean(querySetting("auto_change_wallpaper_on_off_status"));
    }

    public static void setAutoChangeWallpaperOnlyOnWifi(boolean onlyOnWifi) {
        putBooleanSetting("auto_change_wallpaper_only_on_wifi", onlyOnWifi);
    }

    public static boolean isAutoChangeWallpaperOnlyOnWifi() {
        return CursorHelper.getBoolean(querySetting("auto_change_wallpaper_only_on_wifi"));
    }

    public static void setNotifyAppMsgOnOff(boolean start) {
        putBooleanSetting("notify_app_msg_on_off_status", start);
    }

    public static boolean isNotifyAppMsgOnOff() {
        return CursorHelper.getBoolean(querySetting("notify_app_msg_on_off_status"));
    }

    public static void setInImmersiveModeStatus(boolean inImmersiveMode) {
        putBooleanSetting("in_immersive_mode_status", inImmersiveMode);
    }

    public static boolean isInImmersiveModeStatus() {
        return CursorHelper.getBoolean(querySetting("in_immersive_mode_status"));
    }

    /**
     * Reads its own key, in_immersive_mode_status_inited, through the provider path. It is stored
     * apart from the immersive status value read by isInImmersiveModeStatus.
     */
    public static boolean isInImmersiveModeStatusInited() {
        return CursorHelper.getBoolean(querySetting("in_immersive_mode_status_inited"));
    }

    public static void setAccelerometerStatus(boolean enabled) {
        putBooleanSetting("accelerometer_status", enabled);
    }

    public static boolean isAccelerometerStatus() {
        return CursorHelper.getBoolean(querySetting("accelerometer_status"));
    }

    public static void setLockerNewsSwitchStatus(boolean enabled) {
        putBooleanSetting("locker_news_switch_status", enabled);
    }

    public static boolean isLockerNewsSwitchStatus() {
        return CursorHelper.getBoolean(querySetting("locker_news_switch_status"));
    }

    public static void setProximityStatus(boolean enabled) {
        putBooleanSetting("proximity_status", enabled);
    }

    /**
     * readBooleanSetting makes the same CursorHelper.getBoolean(querySetting(key)) call that the
     * getters above write out inline, so both forms behave identically.
     */
    public static boolean isProximityStatus() {
        return readBooleanSetting("proximity_status");
    }

    public static void setAntiMistakeTouchMode(boolean value) {
        putBooleanSetting("anti_mistake_touch_mode_status", value);
    }

    public static boolean isAntiMistakeTouchMode() {
        return readBooleanSetting("anti_mistake_touch_mode_status");
    }

    public static void setWakeUpScreenWhenReceiveMsg(boolean enabled) {
        putBooleanSetting("wake_up_screen_when_receive_msg", enabled);
    }

    public static boolean isWakeUpScreenWhenReceiveMsg() {
        return readBooleanSetting("wake_up_screen_when_receive_msg");
    }

    public static void setManualSetWallpaperDate(Date date) {
        // Formats with Locale.US so the digits and hyphens do not vary with the device locale. The
        // stored text is a four-digit year, two-digit month and two-digit day joined by hyphens.
        String formatDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date);
        putStringSetting("manual_set_wallpaper_date", formatDate);
    }

    public static void setGuideAlreadyDisplay(boolean value) {
        putBooleanSetting("guide_already_display", value);
    }

    public static boolean isGuideAlreadyDisplay() {
        return readBooleanSetting("guide_already_display");
    }

    /**
     * 获取锁屏安全类型
     */
    public static int getLockSecurityType() {
        // The integer is converted by CursorHelper.getInt. What each number means is decided by
        // the callers, not here.
        return readIntSetting("lock_security_type");
    }

    /**
     * Stored as an int through putIntSetting under lock_security_type.
     */
    public static void setLockSecurityType(int val) {
        putIntSetting("lock_security_type", val);
    }

    /**
     * 获取图案密码
     */
    public static String getLockPatternPassword() {
        return readStringSetting("lock_pattern_password");
    }

    /**
     * 图案密码
     */
    public static void setLockPatternPassword(String val) {
        // The pattern text is stored exactly as given. clearLockPatternPassword removes it with a
        // provider delete rather than by overwriting it.
        putStringSetting("lock_pattern_password", val);
    }

    public static void clearLockPatternPassword() {
        // Issues a delete on the key's URI instead of writing an empty value, so later reads get
        // whatever the provider and CursorHelper produce for a missing row.
        Uri insertUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/lock_pattern_password");
        appContext.getContentResolver().delete(insertUri, null, null);
    }

    /**
     * Stores the caller's Base64 text as an ordinary string setting; no encoding or decoding
     * happens in this class.
     */
    public static void setLockAvatarNumberBase64(String base64) {
        putStringSetting("lock_avatar_number_base_64", base64);
    }

    public static String getLockAvatarNumberBase64() {
        return readStringSetting("lock_avatar_number_base_64");
    }

    public static void setLockAvatarPatternBase64(String base64) {
        putStringSetting("lock_avatar_pattern_base_64", base64);
    }

    public static String getLockAvatarPatternBase64() {
        return readStringSetting("lock_avatar_pattern_base_64");
    }

    /**
     * Four colour keys are split by lock type (number or pattern) and by whether a photo is used.
     * Each one is a plain string setting, and the colour format is left to callers.
     */
    public static void setLockCellColorNumber(String lockCellColor) {
        putStringSetting("lock_cell_color_number", lockCellColor);
    }

    public static String getLockCellColorNumber() {
        return readStringSetting("lock_cell_color_number");
    }

    public static void setLockCellColorNumberWithPhoto(String lockCellColor) {
        putStringSetting("lock_cell_color_number_with_photo", lockCellColor);
    }

    public static String getLockCellColorNumberWithPhoto() {
        return readStringSetting("lock_cell_color_number_with_photo");
    }

    public static void setLockCellColorPattern(String lockCellColor) {
        putStringSetting("lock_cell_color_pattern", lockCellColor);
    }

    public static String getLockCellColorPattern() {
        return readStringSetting("lock_cell_color_pattern");
    }

    public static void setLockCellColorPatternWithPhoto(String lockCellColor) {
        putStringSetting("lock_cell_color_pattern_with_photo", lockCellColor);
    }

    public static String getLockCellColorPatternWithPhoto() {
        return readStringSetting("lock_cell_color_pattern_with_photo");
    }

    /**
     * Only a file path string is stored under this key, despite the base64 wording in the key
     * name.
     */
    public static void setLockCellBgColorPhotoFilePath(String path) {
        putStringSetting("lock_cell_bg_color_photo_base64_file_path", path);
    }

    public static String getLockCellBgColorPhotoFilePath() {
        return readStringSetting("lock_cell_bg_color_photo_base64_file_path");
    }

    public static void setLockCellBgEntirePhotoPath(String path) {
        putStringSetting("lock_cell_bg_entire_photo_path", path);
    }

    public static String getLockCellBgEntirePhotoPath() {
        return readStringSetting("lock_cell_bg_entire_photo_path");
    }

    /**
     * This is not a stored setting: it delegates to RecommendApp with the application context on
     * every call.
     */
    public static RecommendApp getDefaultNiceWallpaperApp() {
        return RecommendApp.getDefaultRecommendedNiceWallpaper(appContext);
    }

    public static RecommendApp getDefaultMagicLockerApp() {
        return RecommendApp.getDefaultRecommendedMagicLocker(appContext);
    }

    /**
     * The date is stored as whatever string the caller passes. No format is imposed here, unlike
     * setManualSetWallpaperDate.
     */
    public static void setLastedCheckUpgradeDate(String date) {
        putStringSetting("lasted_check_upgrade_date", date);
    }

    public static String getLastedCheckUpgradeDate() {
        return readStringSetting("lasted_check_upgrade_date");
    }

    public static void setTactileFeedbackEnabled(boolean value) {
        putBooleanSetting("tactile_feedback_enabled", value);
    }

    public static boolean isTactileFeedbackEnabled() {
        return readBooleanSetting("tactile_feedback_enabled");
    }

    /**
     * 解锁后多久才自动锁屏
     */
    public static void setDelayLockTime(int value) {
        // Stored as a plain int through putIntSetting, and read back through CursorHelper.getInt
        // in getDelayLockTime.
        putIntSetting("delay_lock_time", value);
    }

    public static int getDelayLockTime() {
        return readIntSetting("delay_lock_time");
    }

    /**
     * Joins with commas, unlike the semicolon-joined notify and booster lists;
     * getSmartStartAppList splits on the same comma.
     */
    public static void setSmartStartApps(List<String> apps) {
        StringBuilder stb = new StringBuilder();
        for (int i = 0; i < apps.size(); i++) {
            if (i > 0) {
                stb.append(",");
            }
            stb.append(apps.get(i));
        }
        putStringSetting("smart_start_apps", stb.toString());
    }

    public static List<String> getSmartStartAppList() {
        List<String> list = new ArrayList<>();
        String apps = readStringSetting("smart_start_apps");
        // String.split drops trailing empty strings, so "x,y," gives [x, y]. Empty or missing text
        // gives an empty ArrayList that callers can modify.
        if (!TextUtils.isEmpty(apps)) {
            list.addAll(Arrays.asList(apps.split(",")));
        }
        return list;
    }

    /**
     * Returns the raw comma-joined text without splitting it.
     */
    public static String getSmartStartApps() {
        return readStringSetting("smart_start_apps");
    }

    public static void setShowSmartStartButtonOnScreen(boolean enabled) {
        putBooleanSetting("show_smart_start_button_on_screen", enabled);
    }

    /**
     * Returns false unconditionally; no stored setting is read.
     */
    public static boolean isSmartStartAvailable() {
        return false;
    }

    public static int getSelectedLockScreenTheme() {
        // The theme is stored as an int key under selected_lock_screen_theme, and its meaning is
        // defined by callers.
        return readIntSetting("selected_lock_screen_theme");
    }

    public static void setSelectedLockScreenTheme(int value) {
        putIntSetting("selected_lock_screen_theme", value);
    }

    public static void setLockedTemporary(boolean lockedTemporary) {
        putBooleanSetting("locked_temporary", lockedTemporary);
    }

    public static void setAutoChangeDescriptionSetting(boolean enabled) {
        putBooleanSetting("auto_change_description_setting", enabled);
    }

    public static boolean isAutoChangeDescriptionSetting() {
        return readBooleanSetting("auto_change_description_setting");
    }

    public static void setLockPatternVisible(boolean visible) {
        putBooleanSetting("lock_pattern_visible", visible);
    }

    public static boolean isLockPatternVisible() {
        return readBooleanSetting("lock_pattern_visible");
    }

    public static void setSmartWakeUpScreenIfHasMsg(boolean value) {
        putBooleanSetting("smart_wake_up_screen_if_has_msg", value);
    }

    public static boolean isSmartWakeUpScreenIfHasMsg() {
        return readBooleanSetting("smart_wake_up_screen_if_has_msg");
    }

    public static boolean isPrivacyProtection() {
        return readBooleanSetting("privacy_protection");
    }

    public static void setPrivacyProtection(boolean value) {
        putBooleanSetting("privacy_protection", value);
    }

    public static boolean isLockStatusBar() {
        return readBooleanSetting("lock_status_bar");
    }

    public static void setLockStatusBar(boolean value) {
        putBooleanSetting("lock_status_bar", value);
    }

    /**
     * The tags are kept as one opaque string; any splitting is left to callers.
     */
    public static String getSubscribeTags() {
        return readStringSetting("subscribe_tags");
    }

    public static void setSubscribeTags(String tags) {
        putStringSetting("subscribe_tags", tags);
    }

    public static boolean isLockSoundOn() {
        return readBooleanSetting("is_lock_sound_on");
    }

    public static void setLockSoundOn(boolean value) {
        putBooleanSetting("is_lock_sound_on", value);
    }

    public static void setSelectedFontKey(String key) {
        putStringSetting("selected_font_key", key);
    }

    public static String getSelectedFontKey() {
        return readStringSetting("selected_font_key");
    }


    //底层实现

    private static void putStringSetting(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        // The key is concatenated into the path unescaped, so a key must stay free of slashes and
        // other URI-reserved characters to map to one path segment.
        Uri insertUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/" + key);
        appContext.getContentResolver().insert(insertUri, values);
    }

    private static void putBooleanSetting(String key, boolean value) {
        ContentValues values = new ContentValues();
        // ContentValues.put with a boolean stores a Boolean object, so the provider receives a
        // typed value rather than text.
        values.put("value", value);
        Uri insertUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/" + key);
        appContext.getContentResolver().insert(insertUri, values);
    }

    private static void putIntSetting(String key, int value) {
        ContentValues values = new ContentValues();
        // Uses the Integer overload of ContentValues.put, so the provider receives an Integer.
        values.put("value", value);
        Uri insertUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/" + key);
        appContext.getContentResolver().insert(insertUri, values);
    }

    /**
     * Converting the cursor to a primitive is left entirely to CursorHelper, including the result
     * for a missing row.
     */
    private static boolean readBooleanSetting(String key) {
        return CursorHelper.getBoolean(querySetting(key));
    }

    private static String readStringSetting(String key) {
        return CursorHelper.getString(querySetting(key));
    }

    private static int readIntSetting(String key) {
        return CursorHelper.getInt(querySetting(key));
    }

    /**
     * Passes null projection, selection, arguments and sort order, so the provider alone decides
     * what the key path returns.
     */
    private static Cursor querySetting(String key) {
        Uri queryUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/" + key);
        return appContext.getContentResolver().query(queryUri, null, null, null, null);
    }


    /**
     * Writes only to the settings.pref store; the fallback store is never updated. After this
     * call, isTheme5Unlocked finds the key in prefs and returns true.
     */
    public static void unlockTheme5() {
        prefs.putBoolean("theme_5_is_unlocked", true);
    }

    public static boolean isTheme5Unlocked() {
        // contains decides the source. A key present in prefs wins even when its value is false.
        // Only an absent key falls through to the getInstance store, where false is the final
        // default.
        if (prefs.contains("theme_5_is_unlocked")) {
            return prefs.getBoolean("theme_5_is_unlocked", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("theme_5_is_unlocked", false);
        }
    }

    public static void unlockTheme12() {
        prefs.putBoolean("theme_12_is_unlocked", true);
    }

    public static boolean isTheme12Unlocked() {
        if (prefs.contains("theme_12_is_unlocked")) {
            return prefs.getBoolean("theme_12_is_unlocked", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("theme_12_is_unlocked", false);
        }
    }

    public static void unlockTheme13() {
        prefs.putBoolean("theme_13_is_unlocked", true);
    }

    public static boolean isTheme13Unlocked() {
        if (prefs.contains("theme_13_is_unlocked")) {
            return prefs.getBoolean("theme_13_is_unlocked", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("theme_13_is_unlocked", false);
        }
    }

    public static void unlockTheme14() {
        prefs.putBoolean("theme_14_is_unlocked", true);
    }

    public static void unlockTheme15() {
        prefs.putBoolean("theme_15_is_unlocked", true);
    }

    public static boolean isTheme1Unlocked() {
        if (prefs.contains("theme_1_is_unlocked")) {
            return prefs.getBoolean("theme_1_is_unlocked", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("theme_1_is_unlocked", false);
        }
    }

    public static void unlockTheme1() {
        prefs.putBoolean("theme_1_is_unlocked", true);
    }

    public static boolean isTheme16Unlocked() {
        if (prefs.contains("theme_16_is_unlocked")) {
            return prefs.getBoolean("theme_16_is_unlocked", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("theme_16_is_unlocked", false);
        }
    }

    public static void unlockTheme16() {
        prefs.putBoolean("theme_16_is_unlocked", true);
    }

    /**
     * Same two-tier lookup for a string, with the empty string as the default in both stores.
     */
    public static String getTheme16AdPackageName() {
        if (prefs.contains("theme_16_ad_packagename")) {
            return prefs.getString("theme_16_ad_packagename", "");
        } else {
            return SharedPrefs.getInstance(appContext).getString("theme_16_ad_packagename", "");
        }
    }

    /**
     * Writes prefs only, so from then on any value held only in the fallback store is hidden
     * behind the new one.
     */
    public static void setTheme16AdPackageName(String pn) {
        prefs.putString("theme_16_ad_packagename", pn);
    }

    public static String getTheme1AdPackageName() {
        if (prefs.contains("theme_1_ad_packagename")) {
            return prefs.getString("theme_1_ad_packagename", "");
        } else {
            return SharedPrefs.getInstance(appContext).getString("theme_1_ad_packagename", "");
        }
    }

    public static void setTheme1AdPackageName(String pn) {
        prefs.putString("theme_1_ad_packagename", pn);
    }

    public static void setUnlockLayoutWechatMomentsShareTransaction(String t) {
        prefs.putString("unlock_layout_wechat_moments_share_transaction", t);
    }

    public static String getUnlockLayoutWechatMomentsShareTransaction() {
        if (prefs.contains("unlock_layout_wechat_moments_share_transaction")) {
            return prefs.getString("unlock_layout_wechat_moments_share_transaction", "");
        } else {
            return SharedPrefs.getInstance(appContext).getString("unlock_layout_wechat_moments_share_transaction", "");
        }
    }

    /**
     * Defaults to 0 when neither store holds the key. Callers read the count and write back the
     * new total through setOpenSettingActivityTimes.
     */
    public static int getOpenSettingActivityTimes() {
        if (prefs.contains("open_setting_activity_times")) {
            return prefs.getInt("open_setting_activity_times", 0);
        } else {
            return SharedPrefs.getInstance(appContext).getInt("open_setting_activity_times", 0);
        }
    }

    public static void setOpenSettingActivityTimes(int times) {
        prefs.putInt("open_setting_activity_times", times);
    }

    public static boolean isImpressionRateViewShown() {
        if (prefs.contains("fisrt_impression_rate_view_shown")) {
            return prefs.getBoolean("fisrt_impression_rate_view_shown", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("fisrt_impression_rate_view_shown", false);
        }
    }

    public static void setImpressionRateViewShown(boolean shown) {
        prefs.putBoolean("fisrt_impression_rate_view_shown", shown);
    }

    /**
     * The flags from here down to setInitDisableSysLockDown all use the two-tier boolean lookup,
     * with false as the default in both stores.
     */
    public static boolean isMiuiSpecialFloatWindowSetting() {
        if (prefs.contains("is_miui_special_float_windwos_setting")) {
            return prefs.getBoolean("is_miui_special_float_windwos_setting", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("is_miui_special_float_windwos_setting", false);
        }
    }

    public static void setMiuiSpecialFloatWindowSetting(boolean value) {
        prefs.putBoolean("is_miui_special_float_windwos_setting", value);
    }

    public static boolean isFlymeSpecialAutoLaunchFloatWindowsSetting() {
        if (prefs.contains("is_flyme_special_auto_launch_float_windows_setting")) {
            return prefs.getBoolean("is_flyme_special_auto_launch_float_windows_setting", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("is_flyme_special_auto_launch_float_windows_setting", false);
        }
    }

    public static void setFlymeSpecialAutoLaunchFloatWindowsSetting(boolean value) {
        prefs.putBoolean("is_flyme_special_auto_launch_float_windows_setting", value);
    }

    public static boolean isMiuiSpecialAutoLaunchSetting() {
        if (prefs.contains("is_miui_special_auto_lanuch_setting")) {
            return prefs.getBoolean("is_miui_special_auto_lanuch_setting", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("is_miui_special_auto_lanuch_setting", false);
        }
    }

    public static void setMiuiSpecialAutoLaunchSetting(boolean value) {
        prefs.putBoolean("is_miui_special_auto_lanuch_setting", value);
    }

    public static boolean isShowInitCard() {
        if (prefs.contains("is_show_init_card")) {
            return prefs.getBoolean("is_show_init_card", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("is_show_init_card", false);
        }
    }

    public static void setShowInitCard(boolean show) {
        prefs.putBoolean("is_show_init_card", show);
    }

    public static boolean isInitDisableSysLockDown() {
        if (prefs.contains("is_init_disable_sys_locak_down")) {
            return prefs.getBoolean("is_init_disable_sys_locak_down", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("is_init_disable_sys_locak_down", false);
        }
    }

    public static void setInitDisableSysLockDown(boolean done) {
        prefs.putBoolean("is_init_disable_sys_locak_down", done);
    }

    public static void addShowAdCardPackage(int t) {
        // Appends a comma and the integer to the current text. Starting from an empty value,
        // adding 5 stores ",5" and then adding 7 stores ",5,7". Reading through
        // getShowAdCardPackages first means a value found only in the fallback store is copied
        // into prefs by the first add.
        prefs.putString("show_ad_card_pkgs", getShowAdCardPackages() + "," + t);
    }

    public static String getShowAdCardPackages() {
        if (prefs.contains("show_ad_card_pkgs")) {
            return prefs.getString("show_ad_card_pkgs", "");
        } else {
            return SharedPrefs.getInstance(appContext).getString("show_ad_card_pkgs", "");
        }
    }

    /**
     * Replaces the whole stored text, whereas addShowAdCardPackage appends to it.
     */
    public static void setShowAdCardPackages(String t) {
        prefs.putString("show_ad_card_pkgs", t);
    }

    public static boolean isShowAdEvaluateShareCard() {
        if (prefs.contains("is_show_ad_evaluate_share_card")) {
            return prefs.getBoolean("is_show_ad_evaluate_share_card", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("is_show_ad_evaluate_share_card", false);
        }
    }

    public static void setShowAdEvaluateShareCard(boolean value) {
        prefs.putBoolean("is_show_ad_evaluate_share_card", value);
    }

    public static String getLastInflateAdEvaluateShareType() {
        if (prefs.contains("last_inflate_ad_evaluate_share_type")) {
            return prefs.getString("last_inflate_ad_evaluate_share_type", "");
        } else {
            return SharedPrefs.getInstance(appContext).getString("last_inflate_ad_evaluate_share_type", "");
        }
    }

    public static void setLastInflateAdEvaluateShareType(String type) {
        prefs.putString("last_inflate_ad_evaluate_share_type", type);
    }

    public static boolean isEvaluateCardShowDone() {
        if (prefs.contains("is_evaluate_card_show_done")) {
            return prefs.getBoolean("is_evaluate_card_show_done", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("is_evaluate_card_show_done", false);
        }
    }

    public static void setEvaluateCardShowDone(boolean done) {
        prefs.putBoolean("is_evaluate_card_show_done", done);
    }

    public static boolean isShareCardShowDone() {
        if (prefs.contains("is_share_card_show_done")) {
            return prefs.getBoolean("is_share_card_show_done", false);
        } else {
            return SharedPrefs.getInstance(appContext).getBoolean("is_share_card_show_done", false);
        }
    }

    public static void setShareCardShowDone(boolean done) {
        prefs.putBoolean("is_share_card_show_done", done);
    }

    public static void addUnLickAdApp(String t) {
        // Same append shape as addShowAdCardPackage, but with a string: from an empty value,
        // adding "x" stores ",x". The current text may come from either store, and the result
        // always goes to prefs.
        prefs.putString("un_lick_ad_apps", getUnLickAdApps() + "," + t);
    }

    public static String getUnLickAdApps() {
        if (prefs.contains("un_lick_ad_apps")) {
            return prefs.getString("un_lick_ad_apps", "");
        } else {
            return SharedPrefs.getInstance(appContext).getString("un_lick_ad_apps", "");
        }
    }

    /**
     * The caller supplies epoch milliseconds; getCloseAdCardTime wraps the value in a Calendar.
     */
    public static void setCloseAdCardTime(long t) {
        prefs.putLong("close_ad_card_time", t);
    }

    public static Calendar getCloseAdCardTime() {
        long t = -1;
        if (prefs.contains("close_ad_card_time")) {
            t = prefs.getLong("close_ad_card_time", -1);
        } else {
            t = SharedPrefs.getInstance(appContext).getLong("close_ad_card_time", -1);
        }
        Calendar closeTime = Calendar.getInstance();
        // A negative value, including the -1 default when neither store has the key, is replaced
        // by three calendar days before now. Otherwise the stored milliseconds are used as is. For
        // example, if nothing is stored, the result is today's clock time on the day three days
        // earlier.
        if (t < 0) {
            closeTime.setTime(new Date());
            closeTime.add(Calendar.DAY_OF_YEAR, -3);
        } else {
            closeTime.setTimeInMillis(t);
        }
        return closeTime;
    }

    public static void setLastAdCardShowPakListIndex(int t) {
        prefs.putInt("last_ad_card_show_pak_list_index", t);
    }

    public static int getLastAdCardShowPakListIndex() {
        if (prefs.contains("last_ad_card_show_pak_list_index")) {
            // -1 is the default in both stores and marks that no index has been recorded.
            return prefs.getInt("last_ad_card_show_pak_list_index", -1);
        } else {
            return SharedPrefs.getInstance(appContext).getInt("last_ad_card_show_pak_list_index", -1);
        }
    }

    public static void setLastAdCardShowPakListIndexTemp(int t) {
        // A separate key from last_ad_card_show_pak_list_index with the same int shape and the
        // same -1 default, so the two indexes can differ.
        prefs.putInt("last_ad_card_show_pak_list_index_temp", t);
    }

    public static int getLastAdCardShowPakListIndexTemp() {
        if (prefs.contains("last_ad_card_show_pak_list_index_temp")) {
            return prefs.getInt("last_ad_card_show_pak_list_index_temp", -1);
        } else {
            return SharedPrefs.getInstance(appContext).getInt("last_ad_card_show_pak_list_index_temp", -1);
        }
    }

    public static String getSettingsLayoutShareType() {
        if (prefs.contains("settings_layout_share_type")) {
            // The default in both stores is the toString form of
            // LayoutSelectFragment.ShareTarget.None.
            return prefs.getString("settings_layout_share_type", LayoutSelectFragment.ShareTarget.None.toString());
        } else {
            return SharedPrefs.getInstance(appContext).getString("settings_layout_share_type", LayoutSelectFragment.ShareTarget.None.toString());
        }
    }

    public static void setSettingsLayoutShareType(String value) {
        prefs.putString("settings_layout_share_type", value);
    }

    public static void setUploadSmartStartAppDataTime(long t) {
        prefs.putLong("upload_smart_start_app_data_time", t);
    }

    public static Calendar getUploadSmartStartAppDataTime() {
        long t = -1;
        if (prefs.contains("upload_smart_start_app_data_time")) {
            t = prefs.getLong("upload_smart_start_app_data_time", -1);
        } else {
            t = SharedPrefs.getInstance(appContext).getLong("upload_smart_start_app_data_time", -1);
        }
        Calendar closeTime = Calendar.getInstance();
        // Same fallback shape as getCloseAdCardTime but eight days back. With nothing stored, the
        // returned Calendar is eight calendar days before the current moment.
        if (t < 0) {
            closeTime.setTime(new Date());
            closeTime.add(Calendar.DAY_OF_YEAR, -8);
        } else {
            closeTime.setTimeInMillis(t);
        }
        return closeTime;
    }

    /**
     * Provider-backed again: the settings from here to getAutoLockTime use the per-key URI path,
     * not SharedPrefs.
     */
    public static void setDoubleTapToLockScreen(boolean value) {
        putBooleanSetting("is_double_tap_to_lock_screen", value);
    }

    public static boolean isDoubleTapToLockScreen() {
        return readBooleanSetting("is_double_tap_to_lock_screen");
    }

    public static void setAutoLockTime(int t) {
        putIntSetting("auto_lock_time", t);
    }

    public static int getAutoLockTime() {
        return readIntSetting("auto_lock_time");
    }

    public static void setBoosterIgnoreAppList(List<String> apps) {
        // A null list is ignored. Other lists are joined with semicolons exactly as in
        // setNotifyAppList, so ["a","b"] is stored as "a;b".
        if (apps != null) {
            StringBuilder stb = new StringBuilder();
            for (int i = 0; i < apps.size(); i++) {
                if (i > 0) {
                    stb.append(";");
                }
                stb.append(apps.get(i));
            }
            setBoosterIgnoreApps(stb.toString());
        }
    }

    /**
     * Stores the raw text as given. The literal "_" makes getBoosterIgnoreApps return its resource
     * defaults.
     */
    public static void setBoosterIgnoreApps(String apps) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("value", apps);
        Uri insertUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/booster_ignore_apps");
        appContext.getContentResolver().insert(insertUri, contentValues);
    }

    public static Set<String> getBoosterIgnoreApps() {
        // Mirrors getNotifyApps: "_" selects the booster_ignore_default_apps array, other
        // non-empty text is split on semicolons into a set, and null or empty text gives an empty
        // set.
        Set<String> defaultApps = new HashSet<>();
        String s = CursorHelper.getString(querySetting("booster_ignore_apps"));
        if ("_".equals(s)) {
            String[] array = appContext.getResources().getStringArray(R.array.booster_ignore_default_apps);
            for (int i = 0; i < array.length; i++) {
                defaultApps.add(array[i]);
            }
        } else if (!TextUtils.isEmpty(s)) {
            String[] apps = s.split(";");
            for (int i = 0; i < apps.length; i++) {
                defaultApps.add(apps[i]);
            }
        }
        return defaultApps;
    }

    //内部存储
    private static void saveStringKeyValue(String key, String value) {
        // Inserts into the KEY_VALUE path with the key column and only the string value column
        // filled. Whether a repeated key replaces its row or adds another is left to the provider.
        try {
            ContentValues values = new ContentValues();
            values.put(KeyValueDao.Properties.Key.columnName, key);
            values.put(KeyValueDao.Properties.ValueStr.columnName, value);
            Uri insertUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/KEY_VALUE");
            appContext.getContentResolver().insert(insertUri, values);
        } catch (Throwable thr) {
            MobclickAgent.reportError(appContext, "Insert String Key Value Wrong is " + thr.toString());
        }
    }

    private static void saveIntKeyValue(String key, int value) {
        // Integer counterpart of saveStringKeyValue. Only the ValueInt column is filled, and
        // failures are reported the same way.
        try {
            ContentValues values = new ContentValues();
            values.put(KeyValueDao.Properties.Key.columnName, key);
            values.put(KeyValueDao.Properties.ValueInt.columnName, value);
            Uri insertUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/KEY_VALUE");
            appContext.getContentResolver().insert(insertUri, values);
        } catch (Throwable t) {
            MobclickAgent.reportError(appContext, "Insert Integer Key Value Wrong is " + t.toString());
        }
    }

    private static void saveBooleanKeyValue(String key, boolean value) {
        // Boolean counterpart. Only the ValueBool column is filled, and failures are reported
        // through MobclickAgent.
        try {
            ContentValues values = new ContentValues();
            values.put(KeyValueDao.Properties.Key.columnName, key);
            values.put(KeyValueDao.Properties.ValueBool.columnName, value);
            Uri insertUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/KEY_VALUE");
            appContext.getContentResolver().insert(insertUri, values);
        } catch (Throwable t) {
            MobclickAgent.reportError(appContext, "Insert Boolean Key Value Wrong is " + t.toString());
        }
    }

    private static String loadStringKeyValue(String key, String defaultValue) {
        Cursor cursor = null;
        try {
            // Only the string column is requested, so the cursor has one column. The first
            // matching row is read, and defaultValue is returned when the cursor is null or has no
            // rows.
            String field = KeyValueDao.Properties.ValueStr.columnName;
            cursor = queryKeyValue(key, field);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return CursorUtils.getString(cursor, field, defaultValue);
                }
            }
            return defaultValue;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static int loadIntKeyValue(String key, int defaultValue) {
        Cursor cursor = null;
        try {
            // Same flow as loadStringKeyValue, but requests the ValueInt column and passes
            // defaultValue to CursorUtils.getInt for the row it reads.
            String field = KeyValueDao.Properties.ValueInt.columnName;
            cursor = queryKeyValue(key, field);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int id = CursorUtils.getInt(cursor, field, defaultValue);

                    return id;
                }
            }
            return defaultValue;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static boolean loadBooleanKeyValue(String key, boolean defaultValue) {
        Cursor cursor = null;
        try {
            // Same flow, with the ValueBool column and a boolean default that is also handed to
            // CursorUtils.getBoolean.
            String field = KeyValueDao.Properties.ValueBool.columnName;
            cursor = queryKeyValue(key, field);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    return CursorUtils.getBoolean(cursor, field, defaultValue);
                }
            }
            return defaultValue;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    private static Cursor queryKeyValue(String key, String field) {
        Uri queryUri = Uri.parse("content://com.drarivo.suite.lockscreen.provider.SettingsProvider/KEY_VALUE");
        // The projection holds just the requested typed column, and the key is bound as a
        // selection argument instead of being concatenated into the selection text. The trailing
        // null fills the CancellationSignal parameter of the six-argument ContentResolver.query
        // overload.
        return appContext.getContentResolver().query(queryUri, new String[]{field}, KeyValueDao.Properties.Key.columnName + " = ? ", new String[]{key}, null, null);
    }

    //对应key的内容

    public static void setDanmakuUuid(String uuid) {
        saveStringKeyValue("danmuku_uudi", uuid);
    }

    public static UUID getDanmakuUuid() {
        // Creates the identifier lazily. When nothing is stored, the first call generates a random
        // UUID, saves its string form and returns it. Later calls parse the saved text;
        // UUID.fromString throws IllegalArgumentException if the text is not in UUID form.
        String uuid = loadStringKeyValue("danmuku_uudi", "");
        if (TextUtils.isEmpty(uuid)) {
            UUID new_uuid = UUID.randomUUID();
            // Saving before returning makes later calls return the same UUID. If the save throws,
            // it is only reported, so the next call generates a different one.
            setDanmakuUuid(new_uuid.toString());
            return new_uuid;
        } else {
            return UUID.fromString(uuid);
        }
    }

    public static void setLastLocation(String lastLocation) {
        // Logs the raw value through LogUtil.debug before saving it.
        LogUtil.debug("setLastLocation lastLocation = " + lastLocation);
        saveStringKeyValue("last_location", lastLocation);
    }

    public static String getLastLocation() {
        String lastLocation = loadStringKeyValue("last_location", "");
        // Missing or empty text falls back to the literal "0,0".
        return !TextUtils.isEmpty(lastLocation) ? lastLocation : "0,0";
    }

    public static void setDanmakuGroup(String danmakuGroup) {
        saveStringKeyValue("danmaku_group", danmakuGroup);
    }

    public static String getDanmakuGroup() {
        // Returns "A:ALL" when no row exists for the key.
        return loadStringKeyValue("danmaku_group", "A:ALL");
    }

    public static void setShowDanmaku(boolean value) {
        saveBooleanKeyValue("is_show_dnamaku", value);
    }

    public static boolean isShowDanmaku() {
        // Defaults to true, so this reads as on until setShowDanmaku(false) has been saved.
        return loadBooleanKeyValue("is_show_dnamaku", true);
    }

    public static int getLastVersion() {
        // Defaults to 0 until setLastVersion stores a code.
        return loadIntKeyValue("last_version", 0);
    }

    public static void setLastVersion(int code) {
        saveIntKeyValue("last_version", code);
    }

    public static void setLastLocationCity(String cityName) {
        saveStringKeyValue("last_location_city", cityName);
    }

    public static String getLastLocationCity() {
        return loadStringKeyValue("last_location_city", "");
    }

    public static void setOldUser(boolean oldUser) {
        saveBooleanKeyValue("is_old_user", oldUser);
    }

    public static boolean isOldUser() {
        // Defaults to true when no row has been saved.
        return loadBooleanKeyValue("is_old_user", true);
    }

    public static void setWallpaperRandomShown(boolean isShown) {
        saveBooleanKeyValue("is_wallpaper_random_shown", isShown);
    }

    public static boolean isWallpaperRandomShown() {
        return loadBooleanKeyValue("is_wallpaper_random_shown", false);
    }

    public static void setLockerNewsZhiHuCacheList(String value) {
        saveStringKeyValue("locker_news_zhi_hu_cache_list", value);
    }

    public static void setLockerNewsZhiHuCacheOrder(int value) {
        saveIntKeyValue("locker_news_zhi_hu_cache_order", value);
    }

    public static void setLockerNewsZhiHuCacheState(boolean value) {
        saveBooleanKeyValue("locker_news_zhi_hu_cache_state", value);
    }

    public static String getLockerNewsNiceAppCacheList() {
        // Each news cache group spreads its state over three keys: the list text, an int order
        // that defaults to 0, and a state flag that defaults to true.
        return loadStringKeyValue("locker_news_nice_app_cache_list", "");
    }

    public static void setLockerNewsNiceAppCacheList(String value) {
        saveStringKeyValue("locker_news_nice_app_cache_list", value);
    }

    public static int getLockerNewsNiceAppCacheOrder() {
        return loadIntKeyValue("locker_news_nice_app_cache_order", 0);
    }

    public static void setLockerNewsNiceAppCacheOrder(int value) {
        saveIntKeyValue("locker_news_nice_app_cache_order", value);
    }

    public static boolean isLockerNewsNiceAppCacheState() {
        return loadBooleanKeyValue("locker_news_nice_app_cache_state", true);
    }

    public static void setLockerNewsNiceAppCacheState(boolean value) {
        saveBooleanKeyValue("locker_news_nice_app_cache_state", value);
    }

    public static String getLockerNewsJokeCacheList() {
        return loadStringKeyValue("locker_news_joke_cache_list", "");
    }

    public static void setLockerNewsJokeCacheList(String value) {
        saveStringKeyValue("locker_news_joke_cache_list", value);
    }

    public static int getLockerNewsJokeCacheOrder() {
        return loadIntKeyValue("locker_news_joke_cache_order", 0);
    }

    public static void setLockerNewsJokeCacheOrder(int value) {
        saveIntKeyValue("locker_news_joke_cache_order", value);
    }

    public static boolean isLockerNewsJokeCacheState() {
        return loadBooleanKeyValue("locker_news_joke_cache_state", true);
    }

    public static void setLockerNewsJokeCacheState(boolean value) {
        saveBooleanKeyValue("locker_news_joke_cache_state", value);
    }

    public static boolean isLockerNewsPullDownGuide() {
        return loadBooleanKeyValue("locker_news_pull_down_guide", false);
    }

    public static void markLockerNewsPullDownGuide() {
        // Writes true only. The getter defaults to false, so the flag reads false until this is
        // called once.
        saveBooleanKeyValue("locker_news_pull_down_guide", true);
    }

    public static String getLockerNewsLatestPubDate() {
        return loadStringKeyValue("locker_news_latest_pub_date", "");
    }

    public static void setLockerNewsLatestPubDate(String value) {
        saveStringKeyValue("locker_news_latest_pub_date", value);
    }


    public static void setControlPanelStyle(int value) {
        saveIntKeyValue("control_panel_style", value);
    }

    public static int getControlPanelStyle() {
        // Defaults to 2 when no style has been saved.
        return loadIntKeyValue("control_panel_style", 2);
    }

    public static void markControlPanelChangeStyleTipsDone() {
        saveBooleanKeyValue("control_panel_change_style_tips_done", true);
    }

    public static boolean isControlPanelChangeStyleTipsDone() {
        return loadBooleanKeyValue("control_panel_change_style_tips_done", false);
    }

    public static void markControlPanelRainbowTipsDone() {
        // Same one-way marker pattern as markControlPanelChangeStyleTipsDone, stored under its own
        // key.
        saveBooleanKeyValue("control_panel_rainbow_tips_done", true);
    }

    public static boolean isControlPanelRainbowTipsDone() {
        return loadBooleanKeyValue("control_panel_rainbow_tips_done", false);
    }

    public static boolean isLockerNewsLauncherOn() {
        // Defaults to true, so this reads as on until a false value is saved.
        return loadBooleanKeyValue("locker_news_launcher_on", true);
    }

    public static void setLockerNewsLauncherOn(boolean value) {
        saveBooleanKeyValue("locker_news_launcher_on", value);
    }

    public static int getNicePromoteDeerCount() {
        // Defaults to 0 until setNicePromoteDeerCount stores a count.
        return loadIntKeyValue("nice_app_promote_deer_count", 0);
    }

    public static void setNicePromoteDeerCount(int value) {
        saveIntKeyValue("nice_app_promote_deer_count", value);
    }

    public static boolean isNicePromoteDeerAlready() {
        return loadBooleanKeyValue("nice_app_promote_deer_already", false);
    }

    public static void setNicePromoteDeerAlready(boolean value) {
        saveBooleanKeyValue("nice_app_promote_deer_already", value);
    }

    public static boolean isRedPacketScreenShow() {
        // The red packet screen flags use the KEY_VALUE table, while the red packet counters and
        // switches below use the per-key provider path.
        return loadBooleanKeyValue("red_packet_screen_show", false);
    }

    public static void setRedPacketScreenShow(boolean value) {
        saveBooleanKeyValue("red_packet_screen_show", value);
    }

    public static boolean isRedPacketScreenClicked() {
        return loadBooleanKeyValue("red_packet_screen_clicked", false);
    }

    public static void setRedPacketScreenClicked(boolean value) {
        saveBooleanKeyValue("red_packet_screen_clicked", value);
    }

    public static int getRedPacketOpened() {
        // Read through readIntSetting, so the value comes from the provider's per-key path rather
        // than the KEY_VALUE table.
        return readIntSetting("red_packet_opened");
    }

    public static void setRedPacketOpened(int opened) {
        putIntSetting("red_packet_opened", opened);
    }

    public static boolean isRedPacketSoundOpened() {
        return readBooleanSetting("red_packet_sound_opened");
    }

    public static void setRedPacketSoundOpened(boolean opened) {
        putBooleanSetting("red_packet_sound_opened", opened);
    }

    public static boolean isRedPacketVibrationOpened() {
        return readBooleanSetting("red_packet_vibration_opened");
    }

    public static void setRedPacketVibrationOpened(boolean opened) {
        putBooleanSetting("red_packet_vibration_opened", opened);
    }

    public static boolean isRedPacketUnlockNotification() {
        return readBooleanSetting("red_packet_unlock_notification");
    }

    public static void setRedPacketUnlockNotification(boolean value) {
        putBooleanSetting("red_packet_unlock_notification", value);
    }

    public static boolean isRedPacketEnterWeChat() {
        return readBooleanSetting("red_packet_enter_we_chat");
    }

    public static void setRedPacketEnterWeChat(boolean value) {
        putBooleanSetting("red_packet_enter_we_chat", value);
    }

    public static void setCustomSplashAdJson(String json) {
        // Written straight to the SharedPrefs.getInstance store, with no prefs write and no
        // contains check. The getter reads the same store, so the pair stays consistent.
        SharedPrefs.getInstance(appContext).putString("custom_splash_ad_json", json);
    }

    public static String getCustomSplashAdJson() {
        return SharedPrefs.getInstance(appContext).getString("custom_splash_ad_json", "");
    }

    public static void setAppMainWxAdJson(String json) {
        // Same direct getInstance storage as the custom splash JSON. It is kept under its own key
        // and defaults to an empty string.
        SharedPrefs.getInstance(appContext).putString("app_main_wx_ad_json", json);
    }

    public static String getAppMainWxAdJson() {
        return SharedPrefs.getInstance(appContext).getString("app_main_wx_ad_json", "");
    }

    public static void setMainLaunched(boolean launched) {
        // Saved to the KEY_VALUE table as a boolean row.
        saveBooleanKeyValue("main_launched", launched);
    }

    public static void setInitialSettingsDone(boolean done) {
        saveBooleanKeyValue("initial_settings_done", done);
    }

    /**
     * The initial guide is offered until the initial settings are done.
     */
    public static boolean isInitialGuideEnabled() {
        // With no row stored, loadBooleanKeyValue returns false, and the negation makes this
        // return true.
        return !loadBooleanKeyValue("initial_settings_done", false);
    }

    public static boolean hasSharedApp() {
        // Defaults to false when no row exists.
        return loadBooleanKeyValue("has_shared_app", false);
    }

    public static String getLastInflateType() {
        // Reads the same last_inflate_ad_evaluate_share_type key as
        // getLastInflateAdEvaluateShareType, so a change made through either name shows through
        // the other.
        return getLastInflateAdEvaluateShareType();
    }

    public static void setLastInflateType(String type) {
        // Delegates to the ad-evaluate-share setter, which writes the settings.pref store.
        setLastInflateAdEvaluateShareType(type);
    }

    public static void setNeedRefresh(boolean needRefresh) {
        // Saved as a boolean row in the KEY_VALUE table under need_refresh.
        saveBooleanKeyValue("need_refresh", needRefresh);
    }
}
