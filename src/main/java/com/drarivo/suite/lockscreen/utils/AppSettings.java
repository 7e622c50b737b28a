/*
 * Persists the lock screen app's user settings and small bits of state as static getters and
 * setters over one SharedPrefs store. Each pair is bound to its own string key, with a fixed
 * default returned until that key is first written. init stores the application context that every
 * accessor passes to SharedPrefs.getInstance, so it has to run before any other call. Most members
 * are plain reads and writes. A few derive values: the notify-app list kept as one ";"-joined
 * string, the lock screen switch that turns itself on after the guide, a one-shot flag cleared
 * when read, and "yyyy-MM-dd" strings compared against today's date.
 */
package com.drarivo.suite.lockscreen.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.LoginUser;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.garvinex.suite.utils.app.PackageUtils;
import com.garvinex.suite.utils.prefs.SharedPrefs;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSettings {
    /**
     * Application context shared by every accessor. It is null until init runs, which
     * isInitialized reports.
     */
    private static Context appContext;

    /**
     * Keeps getApplicationContext() rather than the passed context, so an Activity or Service
     * handed in is not held by this static field after it ends.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static boolean isInitialized() {
        return appContext != null;
    }

    public static void saveLoginUserInfo(String loginUserInfo) {
        SharedPrefs.getInstance(appContext).putString("login_user_info", loginUserInfo);
    }

    /**
     * Returns null both when nothing is stored (the getter's "" default, or after
     * clearLoginUserInfo) and when the stored text is not valid JSON, so callers cannot tell the
     * two cases apart.
     */
    public static LoginUser getLoginUser() {
        LoginUser loginUser = null;
        String loginUserInfo = getLoginUserInfo();
        // This guard is needed because new JSONObject("") throws; the empty string is the marker
        // for no logged-in user.
        if (!loginUserInfo.equals("")) {
            try {
                loginUser = LoginUser.parse(new JSONObject(loginUserInfo));
            } catch (JSONException e) {
                loginUser = null;
            }
        }
        return loginUser;
    }

    public static String getLoginUserInfo() {
        return SharedPrefs.getInstance(appContext).getString("login_user_info", "");
    }

    /**
     * Writes "" instead of removing the key, which getLoginUser treats the same as never saved.
     */
    public static void clearLoginUserInfo() {
        SharedPrefs.getInstance(appContext).putString("login_user_info", "");
    }

    public static void setLockScreenOn(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("lock_on_off_status", b);
    }

    /**
     * A read with a side effect. It returns true if the stored flag is true. When the flag is
     * false or absent, it returns true and persists true only if the key was never written and
     * AppSettings2.isGuideAlreadyDisplay() holds; otherwise it returns false. Example: on first
     * run before the guide, the key is absent and the guide check is false, so the result is false
     * and nothing is written. After the guide, the first call writes true and later calls read it
     * directly.
     */
    public static boolean isLockScreenOn() {
        boolean isLockOn = SharedPrefs.getInstance(appContext).getBoolean("lock_on_off_status", Boolean.FALSE);
        if (!isLockOn) {
            // contains is checked so that only a never-written flag is switched on; an explicit
            // setLockScreenOn(false) stores the key and is never overridden.
            if ( ! isLockScreenStatusStored() && AppSettings2.isGuideAlreadyDisplay() ) {
                setLockScreenOn(true);
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     *  用来判断是否设置过lock_on_off_status
     * */
    private static boolean isLockScreenStatusStored() {
        return SharedPrefs.getInstance(appContext).contains("lock_on_off_status");
    }

    /**
     * Joins the set with ";" in the set's iteration order, e.g. {"a.b","c.d"} may become "a.b;c.d"
     * or "c.d;a.b". A null set is ignored and leaves the stored list unchanged. An empty set
     * stores "", which getNotifyApps reads back as an empty set rather than the defaults. A name
     * containing ";" would split into separate entries on read.
     */
    public static void saveNotifyApps(Set<String> apps) {
        if (apps != null){
            StringBuilder notifyAppBuilder = new StringBuilder();
            Iterator<String> itr = apps.iterator();
            // first suppresses the separator before the first element, so no leading ";" is
            // written.
            boolean first = true;
            while (itr.hasNext()) {
                if(!first) {
                    notifyAppBuilder.append(";");
                }
                first = false;
                String str = itr.next();
                notifyAppBuilder.append(str);
            }
            String notifyAppStr = notifyAppBuilder.toString();
            saveNotifyAppsRaw(notifyAppStr);
        }
    }

    /**
     * Stores the string exactly as given, so callers passing raw text must use the same ";"
     * separator that getNotifyApps splits on. With a null argument the write happens first and the
     * split then throws.
     */
    public static void saveNotifyAppsRaw(String appNamesString) {
        SharedPrefs.getInstance(appContext).putString("notify_apps", appNamesString);
        Set<String> appNamesSet = new HashSet<String>();
        String[] appNames = appNamesString.split(";");
        for (int i = 0; i < appNames.length; i++) {
            appNamesSet.add(appNames[i]);
        }
    }

    /**
     * Three cases by stored text: "_" (the getter default, meaning never saved) gives the
     * R.array.default_apps entries; "" gives an empty set; anything else is split on ";". Example:
     * "x;y;x" yields {"x","y"}, since duplicates collapse in the HashSet. A fresh set is built on
     * each call, so changes to it are not saved.
     */
    public static Set<String> getNotifyApps() {
        Set<String> appNamesSet = new HashSet<String>();
        String appNamesString = getNotifyAppsRaw();
        if ("_".equals(appNamesString)) {
            String[] defaultApps = appContext.getResources().getStringArray(R.array.default_apps);
            for(int i = 0; i < defaultApps.length; i++){
                appNamesSet.add(defaultApps[i]);
            }
        } else if (!TextUtils.isEmpty(appNamesString)) {
            String[] appNames = appNamesString.split(";");
            for (int i = 0; i < appNames.length; i++) {
                appNamesSet.add(appNames[i]);
            }
        }
        return appNamesSet;
    }

    public static String getNotifyAppsRaw() {
        return SharedPrefs.getInstance(appContext).getString("notify_apps", "_");
    }

    /**
     * The checks run in order. First, the message master switch (default on) disables every
     * package when it is false. Next, the app's own package name, obtained from PackageUtils, is
     * compared before the list is consulted. Otherwise, the package must be in getNotifyApps,
     * which yields the defaults when the list was never saved.
     */
    public static boolean isNotifyAppEnabled(String pkgName) {
        if (!isNotifyAppMsgOn()) {
            return false;
        }
        if (PackageUtils.getPackageName(AppSettings.appContext).equals(pkgName)) {
            // 该包名始终显示通知
            return true;
        }
        Set<String> notifyApps = getNotifyApps();
        return notifyApps.contains(pkgName);
    }

    /**
     * Serializes with Gson; getSelectedWallpaper reads the same JSON back into a Wallpaper with
     * Gson.
     */
    public static void saveSelectedWallpaper(Wallpaper wallpaper) {
        saveSelectedWallpaperJson(new Gson().toJson(wallpaper));
    }

    public static void saveSelectedWallpaperJson(String wallpaperJson) {
        SharedPrefs.getInstance(appContext).putString("selected_wallpaper", wallpaperJson);
    }

    /**
     * Returns null when no JSON is stored or when Gson throws while parsing; the exception is only
     * printed, not rethrown.
     */
    public static Wallpaper getSelectedWallpaper() {
        Wallpaper selectedWallpaper = null;
        String selectedWallpaperJson = getSelectedWallpaperJson();
        if (!TextUtils.isEmpty(selectedWallpaperJson)) {
            try {
                selectedWallpaper = new Gson().fromJson(selectedWallpaperJson, Wallpaper.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return selectedWallpaper;
    }

    public static String getSelectedWallpaperJson() {
        return SharedPrefs.getInstance(appContext).getString("selected_wallpaper", "");
    }

    public static void setAutoChangeWallpaperOn(boolean b){
        SharedPrefs.getInstance(appContext).putBoolean("auto_change_wallpaper_on_off_status", b);
    }

    /**
     * Defaults to true, so automatic wallpaper change counts as on until false is stored.
     */
    public static boolean isAutoChangeWallpaperOn(){
        return SharedPrefs.getInstance(appContext).getBoolean("auto_change_wallpaper_on_off_status", Boolean.TRUE);
    }

    public static void setAutoChangeWallpaperOnlyOnWifi(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("auto_change_wallpaper_only_on_wifi", b);
    }

    public static boolean isAutoChangeWallpaperOnlyOnWifi() {
        return SharedPrefs.getInstance(appContext).getBoolean("auto_change_wallpaper_only_on_wifi", Boolean.TRUE);
    }

    public static void setNotifyAppMsgOn(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("notify_app_msg_on_off_status", b);
    }

    public static boolean isNotifyAppMsgOn() {
        return SharedPrefs.getInstance(appContext).getBoolean("notify_app_msg_on_off_status", Boolean.TRUE);
    }

    public static void setImmersiveMode(boolean b){
        SharedPrefs.getInstance(appContext).putBoolean("in_immersive_mode_status", b);
    }

    /**
     * Defaults to true; isImmersiveModeStored tells whether that true came from an explicit
     * setImmersiveMode call or from the default.
     */
    public static boolean isImmersiveMode(){
        return SharedPrefs.getInstance(appContext).getBoolean("in_immersive_mode_status", Boolean.TRUE);
    }

    /**
     * Checks only whether the key is present, not its value.
     */
    public static boolean isImmersiveModeStored(){
        return SharedPrefs.getInstance(appContext).contains("in_immersive_mode_status");
    }

    public static void setAccelerometerOn(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("accelerometer_status", b);
    }

    public static boolean isAccelerometerOn() {
        return SharedPrefs.getInstance(appContext).getBoolean("accelerometer_status", Boolean.TRUE);
    }

    public static void setWallpaperRandomSwitch(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("wallpaper_random_switch_status", b);
    }

    public static boolean isWallpaperRandomSwitchOn() {
        return SharedPrefs.getInstance(appContext).getBoolean("wallpaper_random_switch_status", Boolean.TRUE);
    }

    public static void setProximityOn(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("proximity_status", b);
    }

    public static boolean isProximityOn() {
        return SharedPrefs.getInstance(appContext).getBoolean("proximity_status", Boolean.TRUE);
    }

    public static void setAntiMistakeTouchMode(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("anti_mistake_touch_mode_status", b);
    }

    public static boolean isAntiMistakeTouchMode(){
        return SharedPrefs.getInstance(appContext).getBoolean("anti_mistake_touch_mode_status", Boolean.TRUE);
    }

    public static void setWakeUpScreenWhenReceiveMsg(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("wake_up_screen_when_receive_msg", b);
    }

    public static boolean isWakeUpScreenWhenReceiveMsg(){
        return SharedPrefs.getInstance(appContext).getBoolean("wake_up_screen_when_receive_msg", Boolean.TRUE);
    }

    public static void setSmartWakeUpScreenIfHasMsg(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("smart_wake_up_screen_if_has_msg", b);
    }

    /**
     * Unlike the other wake-up setting, this defaults to false, so smart wake-up stays off until
     * enabled.
     */
    public static boolean isSmartWakeUpScreenIfHasMsg(){
        return SharedPrefs.getInstance(appContext).getBoolean("smart_wake_up_screen_if_has_msg", Boolean.FALSE);
    }

    /**
     * Expected in the same "yyyy-MM-dd" form that isManualWallpaperDateNotExpired compares
     * against; any other format breaks that string comparison.
     */
    public static void setManualWallpaperDate(String date) {
        SharedPrefs.getInstance(appContext).putString("manual_set_wallpaper_date", date);
    }

    public static void setGuideDisplayed(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("guide_already_display", b);
    }

    public static boolean isGuideDisplayed(){
        return SharedPrefs.getInstance(appContext).getBoolean("guide_already_display", Boolean.FALSE);
    }

    /**
     * Compares zero-padded "yyyy-MM-dd" strings, whose lexical order matches date order; Locale.US
     * keeps the digits ASCII. Returns true when the stored date is today or later and false when
     * it is earlier. With nothing stored, "" sorts before any date, so the result is false.
     */
    public static boolean isManualWallpaperDateNotExpired() {
        String manualWallpaperDate = SharedPrefs.getInstance(appContext).
                getString("manual_set_wallpaper_date", "");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String now = format.format(Calendar.getInstance().getTime());
        return manualWallpaperDate.compareTo(now) < 0 ? false : true;
    }

    /**
     * 0 when never set, the same value resetLockSecurity writes back.
     */
    public static int getLockSecurityType() {
        return SharedPrefs.getInstance(appContext).getInt("lock_security_type", 0);
    }

    public static void setLockSecurityType(int lockSecurityType) {
        SharedPrefs.getInstance(appContext).putInt("lock_security_type", lockSecurityType);
    }

    public static String getLockPatternPassword() {
        return SharedPrefs.getInstance(appContext).getString("lock_pattern_password", "");
    }

    public static void setLockPatternPassword(String lockPasswordString) {
        SharedPrefs.getInstance(appContext).putString("lock_pattern_password", lockPasswordString);
    }

    /**
     * Sets the security type to 0 and empties the pattern password and the number avatar. The
     * pattern avatar, the cell color settings and the "lock_avatar_base_64" key are left as they
     * are. Because the pattern password becomes "", isLockStatusBar returns false afterwards
     * unless "lock_status_bar" was stored explicitly.
     */
    public static void resetLockSecurity() {
        SharedPrefs.getInstance(appContext).putInt("lock_security_type", 0);
        SharedPrefs.getInstance(appContext).putString("lock_pattern_password", "");
        SharedPrefs.getInstance(appContext).putString("lock_avatar_number_base_64", "");
    }

    public static void setLockAvatarNumberBase64(String lockAvatarBase64) {
        SharedPrefs.getInstance(appContext).putString("lock_avatar_number_base_64", lockAvatarBase64);
    }

    /**
     * The value under "lock_avatar_base_64" is used as the default, so it is returned when
     * "lock_avatar_number_base_64" yields no stored value.
     */
    public static String getLockAvatarNumberBase64() {
        String defaultVal = SharedPrefs.getInstance(appContext).getString("lock_avatar_base_64", "");
        return SharedPrefs.getInstance(appContext).getString("lock_avatar_number_base_64", defaultVal);
    }

    public static void setLockAvatarPatternBase64(String lockAvatarBase64) {
        SharedPrefs.getInstance(appContext).putString("lock_avatar_pattern_base_64", lockAvatarBase64);
    }

    /**
     * Uses the same fallback as the number avatar: the shared "lock_avatar_base_64" value is
     * returned when "lock_avatar_pattern_base_64" yields no stored value.
     */
    public static String getLockAvatarPatternBase64() {
        String defaultVal = SharedPrefs.getInstance(appContext).getString("lock_avatar_base_64", "");
        return SharedPrefs.getInstance(appContext).getString("lock_avatar_pattern_base_64", defaultVal);
    }

    /**
     * The cell color settings below are opaque strings to this class. Each is stored as given and
     * defaults to "". Number and pattern locks have separate keys, as do their with-photo
     * variants.
     */
    public static void setLockCellColorNumber(String cellColorSetting) {
        SharedPrefs.getInstance(appContext).putString("lock_cell_color_number", cellColorSetting);
    }

    public static String getLockCellColorNumber() {
        return SharedPrefs.getInstance(appContext).
                getString("lock_cell_color_number", "");
    }

    public static void setLockCellColorNumberWithPhoto(String cellColorSetting) {
        SharedPrefs.getInstance(appContext).putString("lock_cell_color_number_with_photo", cellColorSetting);
    }

    public static String getLockCellColorNumberWithPhoto() {
        return SharedPrefs.getInstance(appContext)
                .getString("lock_cell_color_number_with_photo", "");
    }

    public static void setLockCellColorPattern(String cellColorSetting) {
        SharedPrefs.getInstance(appContext).putString("lock_cell_color_pattern", cellColorSetting);
    }

    public static String getLockCellColorPattern() {
        return SharedPrefs.getInstance(appContext).
                getString("lock_cell_color_pattern", "");
    }

    public static void setLockCellColorPatternWithPhoto(String cellColorSetting) {
        SharedPrefs.getInstance(appContext).
                putString("lock_cell_color_pattern_with_photo", cellColorSetting);
    }

    public static String getLockCellColorPatternWithPhoto() {
        return SharedPrefs.getInstance(appContext).
                getString("lock_cell_color_pattern_with_photo", "");
    }

    /**
     * Stores a file path string, not the image data; "" when never set.
     */
    public static void setLockCellBgColorPhotoBase64FilePath(String lockCellBgTuya) {
        SharedPrefs.getInstance(appContext).
                putString("lock_cell_bg_color_photo_base64_file_path", lockCellBgTuya);
    }

    public static String getLockCellBgColorPhotoBase64FilePath() {
        return SharedPrefs.getInstance(appContext).
                getString("lock_cell_bg_color_photo_base64_file_path", "");
    }

    public static void setLockCellBgEntirePhotoPath(String entirePhotoPath) {
        SharedPrefs.getInstance(appContext).
                putString("lock_cell_bg_entire_photo_path", entirePhotoPath);
    }

    public static String getLockCellBgEntirePhotoPath() {
        return SharedPrefs.getInstance(appContext).
                getString("lock_cell_bg_entire_photo_path", "");
    }

    /**
     * Kept exactly as passed; no format is enforced or compared here.
     */
    public static void setLastCheckUpgradeDate(String val) {
        SharedPrefs.getInstance(appContext).
                putString("lasted_check_upgrade_date", val);
    }

    public static String getLastCheckUpgradeDate() {
        return SharedPrefs.getInstance(appContext).
                getString("lasted_check_upgrade_date", "");
    }

    public static void setTactileFeedbackEnabled(boolean enabled) {
        SharedPrefs.getInstance(appContext).
                putBoolean("tactile_feedback_enabled", enabled);
    }

    public static boolean isTactileFeedbackEnabled() {
        return SharedPrefs.getInstance(appContext).getBoolean("tactile_feedback_enabled", Boolean.TRUE);
    }

    /**
     * 0 when never set; the value is stored as given, with no range check.
     */
    public static void setDelayLockTime(int time) {
        SharedPrefs.getInstance(appContext).putInt("delay_lock_time", time);
    }

    public static int getDelayLockTime() {
        return SharedPrefs.getInstance(appContext).getInt("delay_lock_time", 0);
    }

    public static void setLockColorTheme(String theme) {
        SharedPrefs.getInstance(appContext).putString("lock_color_theme", theme);
    }

    public static String getLockColorTheme() {
        return SharedPrefs.getInstance(appContext).getString("lock_color_theme", "");
    }

    public static void setSmartStartApps(String value) {
        SharedPrefs.getInstance(appContext).putString("smart_start_apps", value);
    }

    /**
     * contains separates never-set from set-to-empty: only an absent key yields the built-in
     * comma-separated default list, while a stored "" is returned as "". This list is
     * comma-separated, unlike the ";" used for the notify apps.
     */
    public static String getSmartStartApps() {
        SharedPrefs sharedPrefs = SharedPrefs.getInstance(appContext);
        if (!sharedPrefs.contains("smart_start_apps")) {
            return "camera,dial,com.tencent.mm,com.sina.weibo,com.tencent.mobileqq";
        }
        return sharedPrefs.getString("smart_start_apps", "");
    }

    public static void setShowSmartStartButtonOnScreen(boolean show) {
        SharedPrefs.getInstance(appContext).putBoolean(
                "show_smart_start_button_on_screen", show);
    }

    public static boolean isShowSmartStartButtonOnScreen() {
        return SharedPrefs.getInstance(appContext).getBoolean("show_smart_start_button_on_screen", Boolean.FALSE);
    }


    /**
     * Always returns the constant false and reads no stored setting.
     */
    public static boolean isNotSupportedFeature() {
        return false;
    }

    public static int getSelectedLockScreenTheme() {
        return SharedPrefs.getInstance(appContext).getInt("selected_lock_screen_theme", 0);
    }

    public static void setSelectedLockScreenTheme(int value) {
        SharedPrefs.getInstance(appContext).putInt("selected_lock_screen_theme", value);
    }

    public static void setLockedTemporary(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("locked_temporary", b);
    }

    /**
     * A one-shot flag: reading true also writes false. After setLockedTemporary(true), the first
     * call returns true and the next returns false. The write happens only when the flag was true,
     * so a false read writes nothing.
     */
    public static boolean isLockedTemporaryAndReset() {
        boolean lockedTemporary =  SharedPrefs.getInstance(appContext).getBoolean("locked_temporary", Boolean.FALSE);
        if (lockedTemporary){
            setLockedTemporary(Boolean.FALSE);
        }
        return lockedTemporary;
    }

    public static void setAutoChangeDescriptionSetting(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("auto_change_description_setting", b);
    }

    public static boolean isAutoChangeDescriptionSetting() {
        return SharedPrefs.getInstance(appContext).getBoolean("auto_change_description_setting", Boolean.TRUE);
    }


    public static void setLockPatternVisible(boolean visible) {
        SharedPrefs.getInstance(appContext).putBoolean("lock_pattern_visibile", visible);
    }

    /**
     * Defaults to true, so the pattern is drawn visibly until turned off.
     */
    public static boolean isLockPatternVisible() {
        return SharedPrefs.getInstance(appContext).getBoolean("lock_pattern_visibile", Boolean.TRUE);
    }

    /**
     * Defaults to true. setPrivacyProtection also writes this key, always with the opposite of the
     * privacy value.
     */
    public static boolean isSmsMsgShowContent() {
        return SharedPrefs.getInstance(appContext).getBoolean(
                "sms_msg_show_content", Boolean.TRUE);
    }

    public static void setSmsMsgShowContent(boolean showMsgContent) {
        SharedPrefs.getInstance(appContext).putBoolean(
                "sms_msg_show_content", showMsgContent);
    }

    /**
     * The default is the text "[]", an empty JSON array, rather than ""; the value is stored as
     * given.
     */
    public static String getSubscribeTags() {
        return SharedPrefs.getInstance(appContext).getString("subscribe_tags","[]");
    }

    public static void setSubscribeTags(String value) {
        SharedPrefs.getInstance(appContext).putString("subscribe_tags", value);
    }

    public static boolean isLockSoundOn() {
        return SharedPrefs.getInstance(appContext).getBoolean("is_lock_sound_on", Boolean.TRUE);
    }

    public static void setLockSoundOn(boolean value) {
        SharedPrefs.getInstance(appContext).putBoolean("is_lock_sound_on", value);
    }

    public static void setSelectedFontKey(String value) {
        SharedPrefs.getInstance(appContext).putString("selected_font_key", value);
    }

    public static String getSelectedFontKey() {
        return SharedPrefs.getInstance(appContext).getString("selected_font_key", "");
    }

    /**
     * Reads the wallpaper through LockerSettings.getSelectedWallpaper, not this class's
     * getSelectedWallpaper, and passes its publish date to DateFormatUtils.isValidDate. Returns
     * false when no wallpaper is returned.
     */
    public static boolean isWallpaperPublishDateValid() {
        Wallpaper selectedWallpaper = LockerSettings.getSelectedWallpaper();
        if ( selectedWallpaper != null  ) {
              return DateFormatUtils.isValidDate( selectedWallpaper.getPublishDate());
        }
        return false;
    }

    public static void setLastedWallpaperDate(String date){
        SharedPrefs.getInstance(appContext).putString("lasted_wallpaper_date", date);
    }

    public static String getLastedWallpaperDate(){
        return SharedPrefs.getInstance(appContext).getString("lasted_wallpaper_date", "");
    }

    /**
     * Compares today's zero-padded "yyyy-MM-dd" text with the stored date lexically, which matches
     * date order. The result is true only when the stored date is earlier than today; the same day
     * gives false. With nothing stored, "" sorts first, so the result is true.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isLastedWallpaperDateBeforeToday(){
        String date = getLastedWallpaperDate();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        String  today = dateFormat.format(Calendar.getInstance().getTime());
        return  today.compareTo(date) > 0;
    }


    public static void setHasLockedByReboot(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("has_locked_by_reboot", b);
    }

    /**
     * false until set. The two reboot flags are independent keys, and writing one never changes
     * the other.
     */
    public static boolean hasLockedByReboot() {
        return SharedPrefs.getInstance(appContext).getBoolean("has_locked_by_reboot", Boolean.FALSE);
    }

    public static void setIsReboot(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("is_reboot", b);
    }

    public static boolean isReboot() {
        return SharedPrefs.getInstance(appContext).getBoolean("is_reboot", Boolean.FALSE);
    }

    /**
     * Stores a name string as given; "" when never set.
     */
    public static void setGreaterThanKitkatDefaultSmsApp(String name) {
        SharedPrefs.getInstance(appContext).putString("greater_than_kitkat_default_sms_app", name);
    }

    public static String getGreaterThanKitkatDefaultSmsApp() {
        return SharedPrefs.getInstance(appContext).getString("greater_than_kitkat_default_sms_app", "");
    }

    public static boolean isPrivacyProtection() {
        return SharedPrefs.getInstance(appContext)
                .getBoolean("privacy_protection", Boolean.FALSE);
    }

    /**
     * Writes the inverse into the SMS content setting before storing the privacy flag: enabling
     * privacy hides message content, and disabling it shows content. A later setSmsMsgShowContent
     * call can make the two disagree, since nothing ties them together afterwards.
     */
    public static void setPrivacyProtection(boolean value) {
        AppSettings.setSmsMsgShowContent(!value);
        SharedPrefs.getInstance(appContext)
                .putBoolean("privacy_protection", value);
    }

    /**
     * An explicitly stored value wins. Otherwise the answer follows the lock: true when a
     * non-empty pattern password is stored, false when it is "". Example: with no
     * "lock_status_bar" key and a saved pattern, the result is true; after resetLockSecurity, it
     * is false.
     */
    public static boolean isLockStatusBar() {
        boolean lockStatusBar;
        SharedPrefs sharedPrefs = SharedPrefs.getInstance(appContext);
        if (sharedPrefs.contains("lock_status_bar")) {
            lockStatusBar = SharedPrefs.getInstance(appContext).getBoolean(
                    "lock_status_bar", Boolean.FALSE);
        } else {
            lockStatusBar = !AppSettings.getLockPatternPassword().isEmpty();
        }
        return lockStatusBar;
    }

    public static void setLockStatusBar(boolean lockStatusBar) {
        SharedPrefs.getInstance(appContext).putBoolean("lock_status_bar", lockStatusBar);
    }

    public static boolean isAddSmsAppNotify() {
        return SharedPrefs.getInstance(appContext)
                .getBoolean("is_add_sms_app_notify", Boolean.FALSE);
    }

    public static void setAddSmsAppNotify(boolean added) {
        SharedPrefs.getInstance(appContext)
                .putBoolean("is_add_sms_app_notify", added);
    }

    public static void setDoubleTapToLockScreen(boolean b) {
        SharedPrefs.getInstance(appContext).putBoolean("is_double_tap_to_lock_screen", b);
    }

    /**
     * Defaults to false, so double-tap locking stays off until enabled.
     */
    public static boolean isDoubleTapToLockScreen() {
        return SharedPrefs.getInstance(appContext).getBoolean("is_double_tap_to_lock_screen", Boolean.FALSE);
    }

    public static void setAutoLockTime(int value) {
        SharedPrefs.getInstance(appContext).putInt("auto_lock_time", value);
    }

    /**
     * -1 when never stored, so 0 remains available as a stored value.
     */
    public static int getAutoLockTime() {
        return SharedPrefs.getInstance(appContext).getInt("auto_lock_time", -1);
    }

    public static boolean isTheme16IsNarrowShow() {
        return SharedPrefs.getInstance(appContext)
                .getBoolean("theme_16_is_narrow_show", Boolean.FALSE);
    }

    public static void setTheme16IsNarrowShow(boolean value) {
        SharedPrefs.getInstance(appContext)
                .putBoolean("theme_16_is_narrow_show", value);
    }

    /**
     * Like saveNotifyAppsRaw, stores the ";"-joined string as given. With a null argument the
     * write happens first and the split then throws.
     */
    public static void setBoosterIgnoreApps(String appNamesString) {
        SharedPrefs.getInstance(appContext).putString("booster_ignore_apps", appNamesString);
        Set<String> appNamesSet = new HashSet<String>();
        String[] appNames = appNamesString.split(";");
        for (int i = 0; i < appNames.length; i++) {
            appNamesSet.add(appNames[i]);
        }
    }

    /**
     * Returns "_" when never set, the same marker getNotifyAppsRaw uses. Here the string is
     * neither split nor replaced by defaults.
     */
    public static String getBoosterIgnoreApps() {
        return SharedPrefs.getInstance(appContext).getString("booster_ignore_apps", "_");
    }

    public static boolean isNeedWarnUserCircularMenu() {
        return SharedPrefs.getInstance(appContext)
                .getBoolean("need_warn_user_circular_menu", Boolean.FALSE);
    }

    public static void setNeedWarnUserCircularMenu(boolean value) {
        SharedPrefs.getInstance(appContext)
                .putBoolean("need_warn_user_circular_menu", value);
    }

    /**
     * Defaults to false, so the pull-down guide counts as not done until it is marked.
     */
    public static boolean isWallpaperListPullDownGuideDone() {
        return SharedPrefs.getInstance(appContext)
                .getBoolean("wallpaper_list_pull_down_guide_done", Boolean.FALSE);
    }

    public static void setWallpaperListPullDownGuideDone(boolean value) {
        SharedPrefs.getInstance(appContext)
                .putBoolean("wallpaper_list_pull_down_guide_done", value);
    }

    /**
     * Stored as an opaque string; "" when absent.
     */
    public static String getLockerWallpaperListQueryData() {
        return SharedPrefs.getInstance(appContext)
                .getString("locker_wallpaper_list_query_data","");
    }

    public static void setLockerWallpaperListQueryData(String data) {
        SharedPrefs.getInstance(appContext)
                .putString("locker_wallpaper_list_query_data", data);
    }

    public static void setLockerLongWallpaperSwitch(int i) {
        SharedPrefs.getInstance(appContext).putInt(
                "locker_long_wallpaper_switch", i);
    }

    /**
     * Defaults to 1, not 0, when never stored.
     */
    public static int getLockerLongWallpaperSwitch() {
        return SharedPrefs.getInstance(appContext).getInt(
                "locker_long_wallpaper_switch", 1);

    }

    /**
     * Each of the three "zui" string settings here is stored as given and defaults to "".
     */
    public static void setZuiLockerWallpaperListAd(String j) {
        SharedPrefs.getInstance(appContext).putString(
                "zui_locker_wallpaper_list_ad", j);
    }

    public static String getZuiLockerWallpaperListAd() {
        return SharedPrefs.getInstance(appContext).getString(
                "zui_locker_wallpaper_list_ad", "");
    }

    public static String getZuiLockerWallpaperListPackage() {
        return SharedPrefs.getInstance(appContext).getString(
                "zui_locker_wallpaper_list_package", "");
    }

    public static void setZuiLockerWallpaperListPackage(String j) {
        SharedPrefs.getInstance(appContext).putString(
                "zui_locker_wallpaper_list_package", j);
    }

    public static String getZuiLockerWallpaperListPackages() {
        return SharedPrefs.getInstance(appContext).getString(
                "zui_locker_wallpaper_list_packages", "");
    }

    public static void setZuiLockerWallpaperListPackages(String j) {
        SharedPrefs.getInstance(appContext).putString(
                "zui_locker_wallpaper_list_packages", j);
    }

    public static void setFlashlightCompassSwitch(boolean value) {
        SharedPrefs.getInstance(appContext).putBoolean("flashlight_compass_switch", value);
    }

    public static boolean isFlashlightCompassSwitch() {
        // Defaults to true, so the switch counts as on until false is stored.
        return SharedPrefs.getInstance(appContext).getBoolean("flashlight_compass_switch", Boolean.TRUE);
    }

    public static boolean isAddDanmakuButtonClick(){
        return SharedPrefs.getInstance(appContext).getBoolean("is_add_danmaku_button_click", Boolean.FALSE);
    }

    public static void setAddDanmakuButtonClick(boolean clicked){
        SharedPrefs.getInstance(appContext).putBoolean("is_add_danmaku_button_click", clicked);
    }

    public static boolean isShowCloseDanmakuTips(){
        return SharedPrefs.getInstance(appContext).getBoolean("is_show_close_danmaku_tips", Boolean.FALSE);
    }

    public static void setShowCloseDanmakuTips(boolean showed){
        SharedPrefs.getInstance(appContext).putBoolean("is_show_close_danmaku_tips", showed);
    }

    /**
     * A long that is 0L until first stored. This class only records the time and count; comparing
     * them to any limit is left to callers.
     */
    public static long getLastShowCommonDanmakuTipsTime(){
        return SharedPrefs.getInstance(appContext).getLong("last_show_common_danmaku_tips_time", 0L);
    }

    public static void setLastShowCommonDanmakuTipsTime(long time){
        SharedPrefs.getInstance(appContext).putLong("last_show_common_danmaku_tips_time", time);
    }

    public static int getShowCommonDanmakuTipsTimes(){
        return SharedPrefs.getInstance(appContext).getInt("show_common_danmaku_tips_times", 0);
    }

    public static void setShowCommonDanmakuTipsTimes(int times){
        SharedPrefs.getInstance(appContext).putInt("show_common_danmaku_tips_times", times);
    }

    public static void setLockerNewsSwitch(boolean value) {
        SharedPrefs.getInstance(appContext).putBoolean("locker_news_switch_status", value);
    }

    public static boolean isLockerNewsSwitch() {
        return SharedPrefs.getInstance(appContext).getBoolean("locker_news_switch_status", Boolean.TRUE);
    }

    /**
     * The times and daily counts below default to 0. Nothing here resets a daily count when the
     * day changes; each count changes only through its setter.
     */
    public static void setDownloadNiceAppTime(long time){
        SharedPrefs.getInstance(appContext).putLong("DownloadNiceAppTime", time);
    }

    public static long getDownloadNiceAppTime(){
        return SharedPrefs.getInstance(appContext).getLong("DownloadNiceAppTime", 0L);
    }

    public static void setNiceAppCompleteClickTime(long time){
        SharedPrefs.getInstance(appContext).putLong("NiceAppCompleteClickTime", time);
    }

    public static long getNiceAppCompleteClickTime(){
        return SharedPrefs.getInstance(appContext).getLong("NiceAppCompleteClickTime", 0L);
    }

    public static void setNiceAppCompleteClickCountDaily(int count){
        SharedPrefs.getInstance(appContext).putInt("NiceAppCompleteClickCountDaily", count);
    }

    public static int getNiceAppCompleteClickCountDaily(){
        return SharedPrefs.getInstance(appContext).getInt("NiceAppCompleteClickCountDaily", 0);
    }

    public static void setNiceAppSilentRetryDownloadTime(long time){
        SharedPrefs.getInstance(appContext).putLong("NiceAppSilentRetryDownloadTime", time);
    }

    public static long getNiceAppSilentRetryDownloadTime(){
        return SharedPrefs.getInstance(appContext).getLong("NiceAppSilentRetryDownloadTime", 0L);
    }

    public static void setNiceAppSilentRetryDownloadCountDaily(int count){
        SharedPrefs.getInstance(appContext).putInt("NiceAppSilentRetryDownloadCountDaily", count);
    }

    public static int getNiceAppSilentRetryDownloadCountDaily(){
        return SharedPrefs.getInstance(appContext).getInt("NiceAppSilentRetryDownloadCountDaily", 0);
    }

    /**
     * -1 when never stored.
     */
    public static int getRedPacketOpened() {
        return SharedPrefs.getInstance(appContext).getInt("red_packet_opened", -1);
    }

    public static void setRedPacketOpened(int redPacketOpened) {
        SharedPrefs.getInstance(appContext).putInt("red_packet_opened", redPacketOpened);
    }

    /**
     * The red packet options default to true, so each is on until it is set to false.
     */
    public static boolean isRedPacketSoundOpened() {
        return SharedPrefs.getInstance(appContext).getBoolean("red_packet_sound_opened", Boolean.TRUE);
    }

    public static void setRedPacketSoundOpened(boolean redPacketSoundOpened) {
        SharedPrefs.getInstance(appContext).putBoolean("red_packet_sound_opened", redPacketSoundOpened);
    }

    public static boolean isRedPacketVibrationOpened() {
        return SharedPrefs.getInstance(appContext).getBoolean("red_packet_vibration_opened", Boolean.TRUE);
    }

    public static void setRedPacketVibrationOpened(boolean redPacketVibrationOpened) {
        SharedPrefs.getInstance(appContext).putBoolean("red_packet_vibration_opened", redPacketVibrationOpened);
    }

    public static boolean isRedPacketUnlockNotification() {
        return SharedPrefs.getInstance(appContext).getBoolean("red_packet_unlock_notification", Boolean.TRUE);
    }

    public static void setRedPacketUnlockNotification(boolean redPacketUnlockNotification) {
        SharedPrefs.getInstance(appContext).putBoolean("red_packet_unlock_notification", redPacketUnlockNotification);
    }

    public static boolean isRedPacketEnterWeChat() {
        return SharedPrefs.getInstance(appContext).getBoolean("red_packet_enter_we_chat", Boolean.TRUE);
    }

    public static void setRedPacketEnterWeChat(boolean redPacketEnterWeChat) {
        SharedPrefs.getInstance(appContext).putBoolean("red_packet_enter_we_chat", redPacketEnterWeChat);
    }

}
