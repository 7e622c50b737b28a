/*
 * Serves the lock-screen settings to ContentResolver clients, turning each URI path into a read or
 * write of one AppSettings value. A static UriMatcher maps the path of an incoming URI to an
 * integer code, and query, insert and delete each switch on that code. query returns the setting
 * as a one-column, one-row cursor, with booleans sent as 1 or 0. insert takes the new value from
 * the "value" entry of the ContentValues. The KEY_VALUE path bypasses AppSettings and reads,
 * replaces or deletes rows of a SQLite table instead. onCreate must run first, because it
 * initialises AppSettings and opens that database.
 */
package com.drarivo.suite.lockscreen.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.drarivo.suite.lockscreen.db.MigrationOpenHelper;
import com.drarivo.suite.lockscreen.utils.AppSettings;

/**
 * Every AppSettings-backed result uses the same shape: a cursor whose only column is named
 * "value", holding at most one row. Clients read it with column index 0 or the name "value",
 * whatever the setting's type. Writes go through insert with a "value" entry, not through update.
 */
public class SettingsProvider extends ContentProvider {

    /**
     * Shared by every instance and filled once by the static block below, before any instance can
     * call match. Because the root code is NO_MATCH (-1) and no case uses -1, a URI with an
     * unknown authority or path falls through every switch in this class.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Assigned only in onCreate and used only by the KEY_VALUE cases. All other paths go through
     * AppSettings and never touch this handle.
     */
    private SQLiteDatabase database;
    /**
     * Each constant is both the code registered for one path and a case label in query, insert or
     * delete. A case label needs a compile-time constant, so these must stay static final. Two
     * paths sharing a value would produce duplicate case labels and fail to compile.
     */
    private static final int LOGIN_USER_INFO_MATCHER = 1;
    private static final int LOCK_ON_OFF_STATUS_MATCHER = 2;
    private static final int NOT_NEED_NOTIFY_MSG_MATCHER = 3;
    private static final int SELECTED_WALLPAPER_MATCHER = 4;
    private static final int AUTO_CHANGE_WALLPAPER_ON_OFF_STATUS_MATCHER = 5;
    private static final int AUTO_CHANGE_WALLPAPER_ONLY_ON_WIFI_MATCHER = 6;
    private static final int IN_IMMERSIVE_MODE_STATUS_MATCHER = 7;
    private static final int ACCELEROMETER_STATUS_MATCHER = 8;
    private static final int WALLPAPER_RANDOM_SWITCH_STATUS_MATCHER = 9;
    private static final int PROXIMITY_STATUS_MATCHER = 10;
    private static final int ANTI_MISTAKE_TOUCH_MODE_STATUS_MATCHER = 11;
    private static final int WAKE_UP_SCREEN_WHEN_RECEIVE_MSG_MATCHER = 12;
    private static final int LOCK_SECURITY_TYPE_MATCHER = 13;
    private static final int LOCK_PATTERN_PASSWORD_MATCHER = 14;
    private static final int LOCK_AVATAR_NUMBER_BASE_64_MATCHER = 15;
    private static final int TACTILE_FEEDBACK_ENABLED_MATCHER = 16;
    private static final int DELAY_LOCK_TIME_MATCHER = 17;
    private static final int LOCK_COLOR_THEME_MATCHER = 18;
    private static final int SMART_START_APPS_MATCHER = 19;
    private static final int SHOW_SMART_START_BUTTON_ON_SCREEN_MATCHER = 20;
    private static final int SELECTED_LOCK_SCREEN_THEME_MATCHER = 21;
    private static final int LOCKED_TEMPORARY_MATCHER = 22;
    private static final int AUTO_CHANGE_DESCRIPTION_SETTING_MATCHER = 23;
    private static final int LOCK_PATTERN_VISIBLE_MATCHER = 24;
    private static final int SMS_MSG_SHOW_CONTENT_MATCHER = 25;
    private static final int IS_LOCK_SOUND_ON_MATCHER = 26;
    private static final int SELECTED_FONT_KEY_MATCHER = 27;
    private static final int MANUAL_SET_WALLPAPER_DATE_MATCHER = 28;
    private static final int SUBSCRIBE_TAGS_MATCHER = 29;
    private static final int NOTIFY_APPS_MATCHER = 30;
    private static final int NOTIFY_APP_MSG_ON_OFF_STATUS_MATCHER = 31;
    private static final int IN_IMMERSIVE_MODE_INITED_MATCHER = 32;
    private static final int GUIDE_ALREADY_DISPLAY_MATCHER = 33;
    private static final int LASTED_CHECK_UPGRADE_DATE_MATCHER = 34;
    /**
     * This code is registered below but no switch in this class has a case for it. A query on its
     * path returns a cursor with no rows, insert stores nothing, and delete returns 0.
     */
    private static final int HAVE_BEEN_OPERATE_NOTIFY_APPS = 35;
    private static final int GREATER_THAN_KITKAT_DEFAULT_SMS_APP_MATCHER = 36;
    private static final int PRIVACY_PROTECTION_MATCHER = 37;
    private static final int DOUBLE_TAP_TO_LOCK_SCREEN_MATCHER = 38;
    private static final int AUTO_LOCK_TIME_MATCHER = 39;
    /**
     * 41 is declared before 40 here. UriMatcher and the switches depend only on the values being
     * distinct, not on order or on how the declarations are laid out.
     */
    private static final int THEME_16_IS_NARROW_SHOW_MATCHER = 41;
    private static final int BOOSTER_APPS_MATCHER = 40;
    private static final int SMART_WAKE_UP_SCREEN_IF_HAS_MSG = 42;
    private static final int LOCK_STATUS_BAR = 43;

    /**
     * The numbering jumps from 43 to 67, and 68 is skipped. Codes need not be contiguous, so any
     * unused int may be taken for a new path as long as it clashes with no existing constant.
     */
    private static final int LOCK_AVATAR_PATTERN_BASE_64_MATCHER = 67;
    private static final int LOCK_CELL_COLOR_NUMBER_MATCHER = 69;
    private static final int LOCK_CELL_COLOR_NUMBER_WITH_PHOTO_MATCHER = 70;
    private static final int LOCK_CELL_COLOR_PATTERN_MATCHER = 71;
    private static final int LOCK_CELL_COLOR_PATTERN_WITH_PHOTO_MATCHER = 72;
    private static final int LOCK_CELL_BG_ENTIRE_PHOTO_PATH_MATCHER = 73;
    private static final int LOCK_CELL_BG_COLOR_PHOTO_BASE64_FILE_PATH_MATCHER = 74;

    /**
     * The value behind this path is an int rather than a boolean. query and insert pass it through
     * unchanged instead of converting it to 1 or 0.
     */
    private static final int LOCKER_LONG_WALLPAPER_SWITCH = 75;

    private static final int NEED_WARN_USER_CIRCULAR_MENU = 76;
    private static final int WALLPAPER_LIST_PULL_DOWN_GUIDE_DONE= 77;
    private static final int LOCKER_WALLPAPER_LIST_QUERY_DATA_MATCHER = 78;
    private static final int ZUI_LOCKER_WALLPAPER_LIST_AD_MATCHER = 79;
    private static final int ZUI_LOCKER_WALLPAPER_LIST_PACKAGE_MATCHER = 80;
    private static final int ZUI_LOCKER_WALLPAPER_LIST_PACKAGES_MATCHER = 81;

    /**
     * The only code backed by the SQLite table rather than AppSettings. In each method its case
     * hands the caller's arguments straight to the database.
     */
    private static final int KEY_VALUE_SETTING_CONTROLLER = 82;
    private static final int FLASHLIGHT_COMPASS_SWITCH_MATCHER = 83;
    private static final int ADD_DANMAKU_BUTTON_CLICK = 84;
    private static final int SHOW_CLOSE_DANMAKU_TIPS = 85;
    private static final int LAST_SHOW_COMMON_DANMAKU_TIPS_TIME = 86;
    private static final int SHOW_COMMON_DANMAKU_TIPS_TIMES = 87;

    private static final int LOCKER_NEWS_SWITCH = 88;
    private static final int RED_PACKET_OPEND = 89;
    private static final int RED_PACKET_SOUND_OPENED = 90;
    private static final int RED_PACKET_VIBRATION_OPENED = 91;
    private static final int RED_PACKET_UNLOCK_NOTIFICATION = 92;
    private static final int RED_PACKET_ENTER_WE_CHAT = 93;

    static {
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "login_user_info", LOGIN_USER_INFO_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_on_off_status", LOCK_ON_OFF_STATUS_MATCHER);
        // The path "need_notify_msg" is bound to NOT_NEED_NOTIFY_MSG_MATCHER. Only query handles
        // this code; it reads the app identifier from selectionArgs. insert has no case for it.
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "need_notify_msg", NOT_NEED_NOTIFY_MSG_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "selected_wallpaper", SELECTED_WALLPAPER_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "auto_change_wallpaper_on_off_status", AUTO_CHANGE_WALLPAPER_ON_OFF_STATUS_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "auto_change_wallpaper_only_on_wifi", AUTO_CHANGE_WALLPAPER_ONLY_ON_WIFI_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "in_immersive_mode_status", IN_IMMERSIVE_MODE_STATUS_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "accelerometer_status", ACCELEROMETER_STATUS_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "wallpaper_random_switch_status", WALLPAPER_RANDOM_SWITCH_STATUS_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "proximity_status", PROXIMITY_STATUS_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "anti_mistake_touch_mode_status", ANTI_MISTAKE_TOUCH_MODE_STATUS_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "wake_up_screen_when_receive_msg", WAKE_UP_SCREEN_WHEN_RECEIVE_MSG_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_security_type", LOCK_SECURITY_TYPE_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_pattern_password", LOCK_PATTERN_PASSWORD_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_avatar_number_base_64", LOCK_AVATAR_NUMBER_BASE_64_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "tactile_feedback_enabled", TACTILE_FEEDBACK_ENABLED_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "delay_lock_time", DELAY_LOCK_TIME_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_color_theme", LOCK_COLOR_THEME_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "smart_start_apps", SMART_START_APPS_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "show_smart_start_button_on_screen", SHOW_SMART_START_BUTTON_ON_SCREEN_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "selected_lock_screen_theme", SELECTED_LOCK_SCREEN_THEME_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "locked_temporary", LOCKED_TEMPORARY_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "auto_change_description_setting", AUTO_CHANGE_DESCRIPTION_SETTING_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_pattern_visible", LOCK_PATTERN_VISIBLE_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "sms_msg_show_content", SMS_MSG_SHOW_CONTENT_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "is_lock_sound_on", IS_LOCK_SOUND_ON_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "selected_font_key", SELECTED_FONT_KEY_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "manual_set_wallpaper_date", MANUAL_SET_WALLPAPER_DATE_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "subscribe_tags", SUBSCRIBE_TAGS_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "smart_start_apps", SMART_START_APPS_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "notify_apps", NOTIFY_APPS_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "notify_app_msg_on_off_status", NOTIFY_APP_MSG_ON_OFF_STATUS_MATCHER);
        // The path here ends in "_inited", which the constant name does not repeat. Clients must
        // use the path string as written.
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "in_immersive_mode_status_inited", IN_IMMERSIVE_MODE_INITED_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "guide_already_display", GUIDE_ALREADY_DISPLAY_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lasted_check_upgrade_date", LASTED_CHECK_UPGRADE_DATE_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "have_been_operate_notify_apps", HAVE_BEEN_OPERATE_NOTIFY_APPS);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "greater_than_kitkat_default_sms_app", GREATER_THAN_KITKAT_DEFAULT_SMS_APP_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "privacy_protection", PRIVACY_PROTECTION_MATCHER);
        // The path carries an "is_" prefix that the constant name lacks. Clients must send
        // "is_double_tap_to_lock_screen", not "double_tap_to_lock_screen".
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "is_double_tap_to_lock_screen", DOUBLE_TAP_TO_LOCK_SCREEN_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "auto_lock_time", AUTO_LOCK_TIME_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "theme_16_is_narrow_show", THEME_16_IS_NARROW_SHOW_MATCHER);
        // Code 40 is reached through the path "booster_ignore_apps". Both branches use
        // AppSettings' booster-ignore getter and setter.
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "booster_ignore_apps", BOOSTER_APPS_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "smart_wake_up_screen_if_has_msg", SMART_WAKE_UP_SCREEN_IF_HAS_MSG);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_status_bar", LOCK_STATUS_BAR);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_avatar_pattern_base_64", LOCK_AVATAR_PATTERN_BASE_64_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_cell_color_number", LOCK_CELL_COLOR_NUMBER_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_cell_color_number_with_photo", LOCK_CELL_COLOR_NUMBER_WITH_PHOTO_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_cell_color_pattern", LOCK_CELL_COLOR_PATTERN_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_cell_color_pattern_with_photo", LOCK_CELL_COLOR_PATTERN_WITH_PHOTO_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_cell_bg_entire_photo_path", LOCK_CELL_BG_ENTIRE_PHOTO_PATH_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "lock_cell_bg_color_photo_base64_file_path", LOCK_CELL_BG_COLOR_PHOTO_BASE64_FILE_PATH_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "locker_long_wallpaper_switch", LOCKER_LONG_WALLPAPER_SWITCH);

        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "need_warn_user_circular_menu", NEED_WARN_USER_CIRCULAR_MENU);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "wallpaper_list_pull_down_guide_done", WALLPAPER_LIST_PULL_DOWN_GUIDE_DONE);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "locker_wallpaper_list_query_data", LOCKER_WALLPAPER_LIST_QUERY_DATA_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "zui_locker_wallpaper_list_ad", ZUI_LOCKER_WALLPAPER_LIST_AD_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "zui_locker_wallpaper_list_package", ZUI_LOCKER_WALLPAPER_LIST_PACKAGE_MATCHER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "zui_locker_wallpaper_list_packages", ZUI_LOCKER_WALLPAPER_LIST_PACKAGES_MATCHER);

        // Paths are compared case-sensitively, so this one must be sent in upper case as
        // "KEY_VALUE". The same string is also the SQLite table name used by the database cases.
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "KEY_VALUE", KEY_VALUE_SETTING_CONTROLLER);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "flashlight_compass_switch", FLASHLIGHT_COMPASS_SWITCH_MATCHER);
        // These two danmaku paths start with "is_", but their constants do not. The last two
        // danmaku paths carry no such prefix.
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "is_add_danmaku_button_click", ADD_DANMAKU_BUTTON_CLICK);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "is_show_close_danmaku_tips", SHOW_CLOSE_DANMAKU_TIPS);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "last_show_common_danmaku_tips_time", LAST_SHOW_COMMON_DANMAKU_TIPS_TIME);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "show_common_danmaku_tips_times", SHOW_COMMON_DANMAKU_TIPS_TIMES);
        // The path ends in "_status" even though the constant is LOCKER_NEWS_SWITCH. Clients must
        // send the full path.
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "locker_news_switch_status", LOCKER_NEWS_SWITCH);

        // The path is spelled "red_packet_opened", while the constant it maps to is
        // RED_PACKET_OPEND. The names differ, but the pairing is all that matters to match.
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "red_packet_opened", RED_PACKET_OPEND);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "red_packet_sound_opened", RED_PACKET_SOUND_OPENED);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "red_packet_vibration_opened", RED_PACKET_VIBRATION_OPENED);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "red_packet_unlock_notification", RED_PACKET_UNLOCK_NOTIFICATION);
        uriMatcher.addURI("com.drarivo.suite.lockscreen.provider.SettingsProvider", "red_packet_enter_we_chat", RED_PACKET_ENTER_WE_CHAT);
    }

    /**
     * A public no-argument constructor lets the framework instantiate the provider. All setup
     * happens in onCreate, not here.
     */
    public SettingsProvider() {
    }

    /**
     * Runs once before the provider serves any call. The order inside it matters: AppSettings is
     * initialised with the context first, because every non-KEY_VALUE case in query, insert and
     * delete calls its static methods.
     */
    @Override
    public boolean onCreate() {
        AppSettings.init(getContext());
        // The helper is given the provider's context and the database file name. Any other
        // component opening the same file through this helper sees the same KEY_VALUE table.
        MigrationOpenHelper openHelper = new MigrationOpenHelper(getContext(), "zuimei.lockscreen.sqlite", null);
        // Opening for writing creates the file or runs the helper's create and upgrade steps if
        // needed. If it throws, onCreate never reaches the return below. The single handle is kept
        // for the provider's lifetime and serves both reads and writes.
        database = openHelper.getWritableDatabase();
        // Returning true reports that the provider loaded successfully.
        return true;
    }

    /**
     * Only the URI's path selects the setting. projection, selection, selectionArgs and sortOrder
     * are ignored except in two cases: the notify-message path reads selectionArgs[0], and
     * KEY_VALUE passes all of them to SQLite.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The column array has one entry, so every addRow below must supply exactly one element.
        // MatrixCursor rejects a row whose length differs from the column count. The second
        // argument is only the initial capacity of one row.
        MatrixCursor matrixCursor = new MatrixCursor(new String[]{"value"}, 1);
        // An unregistered URI yields NO_MATCH, which no case handles. No row is added, and the
        // empty cursor is returned below.
        switch (uriMatcher.match(uri)) {
            case LOGIN_USER_INFO_MATCHER:
                // The local is named selectedWallpaperJson but holds the login user info here. It
                // is declared under this first case, and the SELECTED_WALLPAPER case assigns it
                // again later.
                String selectedWallpaperJson = AppSettings.getLoginUserInfo();
                matrixCursor.addRow(new String[]{selectedWallpaperJson});
                break;
            case LOCK_ON_OFF_STATUS_MATCHER:
                boolean lockScreenOn = AppSettings.isLockScreenOn();
                // Booleans travel as Integer 1 or 0. For example, if the lock screen is enabled
                // the row is {1}, and cursor.getInt(0) returns 1.
                matrixCursor.addRow(new Integer[]{lockScreenOn ? 1 : 0});
                break;
            // Braces give this case its own scope, so needNotify cannot clash with locals in other
            // cases of the same switch.
            case NOT_NEED_NOTIFY_MSG_MATCHER: {
                boolean needNotify = false;
                // The app to check comes from the first selection argument. With selectionArgs
                // null or empty, AppSettings is not consulted, and the row is 0 as if notification
                // were disabled.
                if (selectionArgs != null && selectionArgs.length > 0) {
                    needNotify = AppSettings.isNotifyAppEnabled(selectionArgs[0]);
                }
                matrixCursor.addRow(new Integer[]{needNotify ? 1 : 0});
                break;
            }
            case SELECTED_WALLPAPER_MATCHER:
                // A switch body is a single scope, so the variable declared in the LOGIN_USER_INFO
                // case is still visible here and is reassigned. Bracing that earlier case or
                // renaming its local would stop this line compiling.
                selectedWallpaperJson = AppSettings.getSelectedWallpaperJson();
                matrixCursor.addRow(new String[]{selectedWallpaperJson});
                break;
            case AUTO_CHANGE_WALLPAPER_ON_OFF_STATUS_MATCHER:
                boolean isAutoChangeWallpaperOn = AppSettings.isAutoChangeWallpaperOn();
                matrixCursor.addRow(new Integer[]{isAutoChangeWallpaperOn ? 1 : 0});
                break;
            case AUTO_CHANGE_WALLPAPER_ONLY_ON_WIFI_MATCHER:
                boolean autoChangeWallpaperOnlyOnWifi = AppSettings.isAutoChangeWallpaperOnlyOnWifi();
                matrixCursor.addRow(new Integer[]{autoChangeWallpaperOnlyOnWifi ? 1 : 0});
                break;
            case IN_IMMERSIVE_MODE_STATUS_MATCHER:
                boolean immersiveMode = AppSettings.isImmersiveMode();
                matrixCursor.addRow(new Integer[]{immersiveMode ? 1 : 0});
                break;
            case ACCELEROMETER_STATUS_MATCHER:
                boolean accelerometerOn = AppSettings.isAccelerometerOn();
                matrixCursor.addRow(new Integer[]{accelerometerOn ? 1 : 0});
                break;
            case WALLPAPER_RANDOM_SWITCH_STATUS_MATCHER:
                boolean wallpaperRandomSwitchOn = AppSettings.isWallpaperRandomSwitchOn();
                // Comparing with true gives the same result as using the boolean directly. The row
                // is 1 when the switch is on and 0 otherwise.
                matrixCursor.addRow(new Integer[]{wallpaperRandomSwitchOn == true ? 1 : 0});
                break;
            case PROXIMITY_STATUS_MATCHER:
                boolean proximityOn = AppSettings.isProximityOn();
                matrixCursor.addRow(new Integer[]{proximityOn ? 1 : 0});
                break;
            case ANTI_MISTAKE_TOUCH_MODE_STATUS_MATCHER:
                boolean antiMistakeTouchMode = AppSettings.isAntiMistakeTouchMode();
                matrixCursor.addRow(new Integer[]{antiMistakeTouchMode ? 1 : 0});
                break;
            case WAKE_UP_SCREEN_WHEN_RECEIVE_MSG_MATCHER:
                boolean isWakeUpScreenWhenReceiveMsg = AppSettings.isWakeUpScreenWhenReceiveMsg();
                matrixCursor.addRow(new Integer[]{isWakeUpScreenWhenReceiveMsg ? 1 : 0});
                break;
            case LOCK_SECURITY_TYPE_MATCHER:
                // Int settings are added as-is, not mapped to 1 or 0, so callers see whatever
                // number AppSettings stores.
                int lockSecurityType = AppSettings.getLockSecurityType();
                matrixCursor.addRow(new Integer[]{lockSecurityType});
                break;
            case LOCK_PATTERN_PASSWORD_MATCHER:
                String lockPatternPassword = AppSettings.getLockPatternPassword();
                matrixCursor.addRow(new String[]{lockPatternPassword});
                break;
            case LOCK_AVATAR_NUMBER_BASE_64_MATCHER:
                String lockAvatarNumberBase64 = AppSettings.getLockAvatarNumberBase64();
                matrixCursor.addRow(new String[]{lockAvatarNumberBase64});
                break;
            case TACTILE_FEEDBACK_ENABLED_MATCHER:
                boolean tactileFeedbackEnabled = AppSettings.isTactileFeedbackEnabled();
                matrixCursor.addRow(new Integer[]{tactileFeedbackEnabled ? 1 : 0});
                break;
            case DELAY_LOCK_TIME_MATCHER:
                int delayLockTime = AppSettings.getDelayLockTime();
                matrixCursor.addRow(new Integer[]{delayLockTime});
                break;
            case LOCK_COLOR_THEME_MATCHER:
                String lockColorTheme = AppSettings.getLockColorTheme();
                matrixCursor.addRow(new String[]{lockColorTheme});
                break;
            case SMART_START_APPS_MATCHER:
                String smartStartApps = AppSettings.getSmartStartApps();
                matrixCursor.addRow(new String[]{smartStartApps});
                break;
            case SHOW_SMART_START_BUTTON_ON_SCREEN_MATCHER:
                // Despite the local's name, the value reported is simply the result of
                // isShowSmartStartButtonOnScreen, encoded as 1 or 0.
                boolean notSupportedFeature = AppSettings.isShowSmartStartButtonOnScreen();
                matrixCursor.addRow(new Integer[]{notSupportedFeature ? 1 : 0});
                break;
            case SELECTED_LOCK_SCREEN_THEME_MATCHER:
                int selectedLockScreenTheme = AppSettings.getSelectedLockScreenTheme();
                matrixCursor.addRow(new Integer[]{selectedLockScreenTheme});
                break;
            case LOCKED_TEMPORARY_MATCHER:
                boolean lockedTemporaryAndReset = AppSettings.isLockedTemporaryAndReset();
                matrixCursor.addRow(new Integer[]{lockedTemporaryAndReset ? 1 : 0});
                break;
            case AUTO_CHANGE_DESCRIPTION_SETTING_MATCHER:
                boolean autoChangeDescriptionSetting = AppSettings.isAutoChangeDescriptionSetting();
                matrixCursor.addRow(new Integer[]{autoChangeDescriptionSetting ? 1 : 0});
                break;
            case LOCK_PATTERN_VISIBLE_MATCHER:
                boolean lockPatternVisible = AppSettings.isLockPatternVisible();
                matrixCursor.addRow(new Integer[]{lockPatternVisible ? 1 : 0});
                break;
            case SMS_MSG_SHOW_CONTENT_MATCHER:
                boolean smsMsgShowContent = AppSettings.isSmsMsgShowContent();
                matrixCursor.addRow(new Integer[]{smsMsgShowContent ? 1 : 0});
                break;
            case IS_LOCK_SOUND_ON_MATCHER:
                boolean lockSoundOn = AppSettings.isLockSoundOn();
                matrixCursor.addRow(new Integer[]{lockSoundOn ? 1 : 0});
                break;
            case SELECTED_FONT_KEY_MATCHER:
                String selectedFontKey = AppSettings.getSelectedFontKey();
                matrixCursor.addRow(new String[]{selectedFontKey});
                break;
            case MANUAL_SET_WALLPAPER_DATE_MATCHER:
                // The read and write sides of this path differ. query reports only whether the
                // stored manual wallpaper date has not expired, as 1 or 0. insert stores a date
                // string. A client cannot read back the date it wrote.
                boolean manualWallpaperDateNotExpired = AppSettings.isManualWallpaperDateNotExpired();
                matrixCursor.addRow(new Integer[]{manualWallpaperDateNotExpired ? 1 : 0});
                break;

            case SUBSCRIBE_TAGS_MATCHER:
                String subscribeTags = AppSettings.getSubscribeTags();
                matrixCursor.addRow(new String[]{subscribeTags});
                break;
            case NOTIFY_APPS_MATCHER:
                String notifyAppsRaw = AppSettings.getNotifyAppsRaw();
                matrixCursor.addRow(new String[]{notifyAppsRaw});
                break;
            case NOTIFY_APP_MSG_ON_OFF_STATUS_MATCHER:
                boolean notifyAppMsgOn = AppSettings.isNotifyAppMsgOn();
                matrixCursor.addRow(new Integer[]{notifyAppMsgOn ? 1 : 0});
                break;
            case IN_IMMERSIVE_MODE_INITED_MATCHER:
                // Reports whether an immersive-mode value has been stored, not the mode itself.
                // The mode is read through IN_IMMERSIVE_MODE_STATUS_MATCHER.
                boolean s = AppSettings.isImmersiveModeStored();
                matrixCursor.addRow(new Integer[]{s ? 1 : 0});
                break;
            case GUIDE_ALREADY_DISPLAY_MATCHER:
                boolean displayed = AppSettings.isGuideDisplayed();
                matrixCursor.addRow(new Integer[]{displayed ? 1 : 0});
                break;
            case LASTED_CHECK_UPGRADE_DATE_MATCHER:
                String lastCheckUpgradeDate = AppSettings.getLastCheckUpgradeDate();
                matrixCursor.addRow(new String[]{lastCheckUpgradeDate});
                break;
            case GREATER_THAN_KITKAT_DEFAULT_SMS_APP_MATCHER:
                String greaterThanKitkatDefaultSmsApp = AppSettings.getGreaterThanKitkatDefaultSmsApp();
                matrixCursor.addRow(new String[]{greaterThanKitkatDefaultSmsApp});
                break;
            case PRIVACY_PROTECTION_MATCHER:
                boolean privacyProtection = AppSettings.isPrivacyProtection();
                matrixCursor.addRow(new Integer[]{privacyProtection ? 1 : 0});
                break;
            case DOUBLE_TAP_TO_LOCK_SCREEN_MATCHER:
                boolean doubleTapToLockScreen = AppSettings.isDoubleTapToLockScreen();
                matrixCursor.addRow(new Integer[]{doubleTapToLockScreen ? 1 : 0});
                break;
            case AUTO_LOCK_TIME_MATCHER:
                int autoLockTime = AppSettings.getAutoLockTime();
                matrixCursor.addRow(new Integer[]{autoLockTime});
                break;
            case THEME_16_IS_NARROW_SHOW_MATCHER:
                boolean theme16IsNarrowShow = AppSettings.isTheme16IsNarrowShow();
                matrixCursor.addRow(new Integer[]{theme16IsNarrowShow ? 1 : 0});
                break;
            case BOOSTER_APPS_MATCHER:
                // The row carries the raw string from AppSettings. No parsing or splitting happens
                // in this provider.
                String boosterApps = AppSettings.getBoosterIgnoreApps();
                matrixCursor.addRow(new String[]{boosterApps});
                break;
            case SMART_WAKE_UP_SCREEN_IF_HAS_MSG:
                boolean smartWakeUpScreenIfHasMsg = AppSettings.isSmartWakeUpScreenIfHasMsg();
                matrixCursor.addRow(new Integer[]{smartWakeUpScreenIfHasMsg? 1 : 0});
                break;
            case LOCK_STATUS_BAR:
                boolean lockStatusBarEnabled = AppSettings.isLockStatusBar();
                matrixCursor.addRow(new Integer[]{lockStatusBarEnabled ? 1 : 0});
                break;
            case LOCK_AVATAR_PATTERN_BASE_64_MATCHER:
                String lockAvatarPatternBase64 = AppSettings.getLockAvatarPatternBase64();
                matrixCursor.addRow(new String[]{lockAvatarPatternBase64});
                break;
            case LOCK_CELL_COLOR_NUMBER_MATCHER:
                String lockCellColorNumber = AppSettings.getLockCellColorNumber();
                matrixCursor.addRow(new String[]{lockCellColorNumber});
                break;
            case LOCK_CELL_COLOR_NUMBER_WITH_PHOTO_MATCHER:
                String lockCellColorNumberWithPhoto = AppSettings.getLockCellColorNumberWithPhoto();
                matrixCursor.addRow(new String[]{lockCellColorNumberWithPhoto});
                break;
            case LOCK_CELL_COLOR_PATTERN_MATCHER:
                String lockCellColorPattern = AppSettings.getLockCellColorPattern();
                matrixCursor.addRow(new String[]{lockCellColorPattern});
                break;
            case LOCK_CELL_COLOR_PATTERN_WITH_PHOTO_MATCHER:
                String lockCellColorPatternWithPhoto = AppSettings.getLockCellColorPatternWithPhoto();
                matrixCursor.addRow(new String[]{lockCellColorPatternWithPhoto});
                break;
            case LOCK_CELL_BG_ENTIRE_PHOTO_PATH_MATCHER:
                String lockCellBgEntirePhotoPath = AppSettings.getLockCellBgEntirePhotoPath();
                matrixCursor.addRow(new String[]{lockCellBgEntirePhotoPath});
                break;
            case LOCK_CELL_BG_COLOR_PHOTO_BASE64_FILE_PATH_MATCHER:
                String lockCellBgColorPhotoBase64FilePath = AppSettings.getLockCellBgColorPhotoBase64FilePath();
                matrixCursor.addRow(new String[]{lockCellBgColorPhotoBase64FilePath});
                break;
            case LOCKER_LONG_WALLPAPER_SWITCH:
                // Returned as an Integer, not converted from a boolean, so values other than 0 and
                // 1 reach the caller unchanged.
                int longWallpaperSwitch = AppSettings.getLockerLongWallpaperSwitch();
                matrixCursor.addRow(new Integer[]{longWallpaperSwitch});
                break;
            case NEED_WARN_USER_CIRCULAR_MENU:
                boolean needWarnUserCircularMenu = AppSettings.isNeedWarnUserCircularMenu();
                matrixCursor.addRow(new Integer[]{needWarnUserCircularMenu? 1 : 0});
                break;
            case WALLPAPER_LIST_PULL_DOWN_GUIDE_DONE:
                boolean wallpaperListPullDownGuideDone = AppSettings.isWallpaperListPullDownGuideDone();
                matrixCursor.addRow(new Integer[]{wallpaperListPullDownGuideDone ? 1 : 0});
                break;
            case LOCKER_WALLPAPER_LIST_QUERY_DATA_MATCHER:
                String wallpaperListQueryData = AppSettings.getLockerWallpaperListQueryData();
                matrixCursor.addRow(new String[]{wallpaperListQueryData});
                break;
            case ZUI_LOCKER_WALLPAPER_LIST_AD_MATCHER:
                String wallpaperListAd = AppSettings.getZuiLockerWallpaperListAd();
                matrixCursor.addRow(new String[]{wallpaperListAd});
                break;
            case ZUI_LOCKER_WALLPAPER_LIST_PACKAGE_MATCHER:
                String wallpaperListPackage = AppSettings.getZuiLockerWallpaperListPackage();
                matrixCursor.addRow(new String[]{wallpaperListPackage});
                break;
            case ZUI_LOCKER_WALLPAPER_LIST_PACKAGES_MATCHER:
                String wallpaperListPackages = AppSettings.getZuiLockerWallpaperListPackages();
                matrixCursor.addRow(new String[]{wallpaperListPackages});
                break;
            // Unlike every other case, this one returns early with the database cursor and
            // discards the MatrixCursor. The caller's projection, selection, selectionArgs and
            // sortOrder go straight to SQLite; group-by and having are null. A null projection
            // returns all columns.
            case KEY_VALUE_SETTING_CONTROLLER:
                return database.query("KEY_VALUE", projection, selection, selectionArgs,
                    null, null, sortOrder);
            case FLASHLIGHT_COMPASS_SWITCH_MATCHER:
                boolean flashlightCompassSwitch= AppSettings.isFlashlightCompassSwitch();
                matrixCursor.addRow(new Integer[]{flashlightCompassSwitch ? 1 : 0});
                break;
            case ADD_DANMAKU_BUTTON_CLICK:
                boolean addDanmakuButtonClick= AppSettings.isAddDanmakuButtonClick();
                matrixCursor.addRow(new Integer[]{addDanmakuButtonClick ? 1 : 0});
                break;
            case SHOW_CLOSE_DANMAKU_TIPS:
                boolean showCloseDanmakuTips= AppSettings.isShowCloseDanmakuTips();
                matrixCursor.addRow(new Integer[]{showCloseDanmakuTips ? 1 : 0});
                break;

            case LAST_SHOW_COMMON_DANMAKU_TIPS_TIME:
                // This is the only long setting. It is wrapped in a Long array so the cursor keeps
                // the full 64-bit value, which callers read with getLong(0).
                long lastShowCommonDanmakuTipsTime= AppSettings.getLastShowCommonDanmakuTipsTime();
                matrixCursor.addRow(new Long[]{lastShowCommonDanmakuTipsTime});
                break;
            case SHOW_COMMON_DANMAKU_TIPS_TIMES:
                int showCommonDanmakuTipsTimes= AppSettings.getShowCommonDanmakuTipsTimes();
                matrixCursor.addRow(new Integer[]{showCommonDanmakuTipsTimes});
                break;
            case LOCKER_NEWS_SWITCH:
                boolean lockerNewsSwitch = AppSettings.isLockerNewsSwitch();
                matrixCursor.addRow(new Integer[]{lockerNewsSwitch ? 1 : 0});
                break;
            case RED_PACKET_OPEND:
                // Stored as an int rather than a boolean, so the number is passed through instead
                // of being mapped to 1 or 0.
                int redPacketOpened = AppSettings.getRedPacketOpened();
                matrixCursor.addRow(new Integer[]{redPacketOpened});
                break;

            case RED_PACKET_SOUND_OPENED:
                boolean redPacketSoundOpened = AppSettings.isRedPacketSoundOpened();
                matrixCursor.addRow(new Integer[]{redPacketSoundOpened ? 1 : 0});
                break;
            case RED_PACKET_VIBRATION_OPENED:
                boolean redPacketVibrationOpened = AppSettings.isRedPacketVibrationOpened();
                matrixCursor.addRow(new Integer[]{redPacketVibrationOpened ? 1 : 0});
                break;
            case RED_PACKET_UNLOCK_NOTIFICATION:
                boolean redPacketUnlockNotification = AppSettings.isRedPacketUnlockNotification();
                matrixCursor.addRow(new Integer[]{redPacketUnlockNotification ? 1 : 0});
                break;
            case RED_PACKET_ENTER_WE_CHAT:
                boolean redPacketEnterWeChat = AppSettings.isRedPacketEnterWeChat();
                matrixCursor.addRow(new Integer[]{redPacketEnterWeChat ? 1 : 0});
                break;
        }
        // Every case except KEY_VALUE ends here. A matched path yields one row; an unmatched one
        // yields a cursor with getCount() of 0, on which moveToFirst() returns false.
        return matrixCursor;
    }

    /**
     * No MIME type is reported for any URI.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes one setting per call, chosen by the URI path and taken from the "value" entry of
     * values. values must be non-null for every handled path, because each case reads from it. The
     * KEY_VALUE case passes values to SQLite unchanged, so its entries must name that table's
     * columns.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Paths with no case here fall out of the switch without storing anything, and the URI is
        // still returned. This includes the notify-message path and NO_MATCH.
        switch (uriMatcher.match(uri)) {
            case LOGIN_USER_INFO_MATCHER:
                // For string settings, getAsString returns null when "value" is absent, and that
                // null is passed on to AppSettings as-is.
                String s = values.getAsString("value");
                AppSettings.saveLoginUserInfo(s);
                break;
            case LOCK_ON_OFF_STATUS_MATCHER:
                // getAsBoolean returns a Boolean, which is auto-unboxed. If "value" is missing or
                // cannot be converted, the null throws NullPointerException here. A stored Integer
                // such as 1 from a client mirroring query's output is accepted, because
                // ContentValues converts a number to true when it is non-zero.
                boolean isLockScreenOn = values.getAsBoolean("value");
                AppSettings.setLockScreenOn(isLockScreenOn);
                break;
            case SELECTED_WALLPAPER_MATCHER:
                String wallpaperJson = values.getAsString("value");
                AppSettings.saveSelectedWallpaperJson(wallpaperJson);
                break;
            case AUTO_CHANGE_WALLPAPER_ON_OFF_STATUS_MATCHER:
                boolean autoChange = values.getAsBoolean("value");
                AppSettings.setAutoChangeWallpaperOn(autoChange);
                break;
            case AUTO_CHANGE_WALLPAPER_ONLY_ON_WIFI_MATCHER:
                boolean autoChangeWallpaperOnlyOnWifi = values.getAsBoolean("value");
                AppSettings.setAutoChangeWallpaperOnlyOnWifi(autoChangeWallpaperOnlyOnWifi);
                break;
            case IN_IMMERSIVE_MODE_STATUS_MATCHER:
                boolean immersiveModeOn = values.getAsBoolean("value");
                AppSettings.setImmersiveMode(immersiveModeOn);
                break;
            case ACCELEROMETER_STATUS_MATCHER:
                boolean accelerometerOn = values.getAsBoolean("value");
                AppSettings.setAccelerometerOn(accelerometerOn);
                break;
            case WALLPAPER_RANDOM_SWITCH_STATUS_MATCHER:
                boolean wallpaperRandomSwitch = values.getAsBoolean("value");
                AppSettings.setWallpaperRandomSwitch(wallpaperRandomSwitch);
                break;
            case PROXIMITY_STATUS_MATCHER:
                boolean proximityOn = values.getAsBoolean("value");
                AppSettings.setProximityOn(proximityOn);
                break;
            case ANTI_MISTAKE_TOUCH_MODE_STATUS_MATCHER:
                boolean antiMistakeTouchMode = values.getAsBoolean("value");
                AppSettings.setAntiMistakeTouchMode(antiMistakeTouchMode);
                break;
            case WAKE_UP_SCREEN_WHEN_RECEIVE_MSG_MATCHER:
                boolean wakeUpScreenWhenReceiveMsg = values.getAsBoolean("value");
                AppSettings.setWakeUpScreenWhenReceiveMsg(wakeUpScreenWhenReceiveMsg);
                break;
            case LOCK_SECURITY_TYPE_MATCHER:
                // For int settings, getAsInteger returns null when "value" is absent or a string
                // cannot be parsed. The unboxing then throws NullPointerException, so the stored
                // value is not changed.
                int lockSecurityType = values.getAsInteger("value");
                AppSettings.setLockSecurityType(lockSecurityType);
                break;
            case LOCK_PATTERN_PASSWORD_MATCHER:
                String patternPassword = values.getAsString("value");
                AppSettings.setLockPatternPassword(patternPassword);
                break;
            case LOCK_AVATAR_NUMBER_BASE_64_MATCHER:
                String avatar = values.getAsString("value");
                AppSettings.setLockAvatarNumberBase64(avatar);
                break;
            case TACTILE_FEEDBACK_ENABLED_MATCHER:
                boolean tactileFeedbackEnabled = values.getAsBoolean("value");
                AppSettings.setTactileFeedbackEnabled(tactileFeedbackEnabled);
                break;
            case DELAY_LOCK_TIME_MATCHER:
                int delayLockTime = values.getAsInteger("value");
                AppSettings.setDelayLockTime(delayLockTime);
                break;
            case LOCK_COLOR_THEME_MATCHER:
                String lockColorTheme = values.getAsString("value");
                AppSettings.setLockColorTheme(lockColorTheme);
                break;
            case SMART_START_APPS_MATCHER:
                String smartStartApps = values.getAsString("value");
                AppSettings.setSmartStartApps(smartStartApps);
                break;
            case SHOW_SMART_START_BUTTON_ON_SCREEN_MATCHER:
                // The local's name aside, the boolean is forwarded unchanged to
                // setShowSmartStartButtonOnScreen.
                boolean notSupportedFeature = values.getAsBoolean("value");
                AppSettings.setShowSmartStartButtonOnScreen(notSupportedFeature);
                break;
            case SELECTED_LOCK_SCREEN_THEME_MATCHER:
                int selectedLockScreenTheme = values.getAsInteger("value");
                AppSettings.setSelectedLockScreenTheme(selectedLockScreenTheme);
                break;
            case LOCKED_TEMPORARY_MATCHER:
                boolean lockedTemporary = values.getAsBoolean("value");
                AppSettings.setLockedTemporary(lockedTemporary);
                break;
            case AUTO_CHANGE_DESCRIPTION_SETTING_MATCHER:
                boolean autoChangeDescriptionSetting = values.getAsBoolean("value");
                AppSettings.setAutoChangeDescriptionSetting(autoChangeDescriptionSetting);
                break;
            case LOCK_PATTERN_VISIBLE_MATCHER:
                boolean patternVisible = values.getAsBoolean("value");
                AppSettings.setLockPatternVisible(patternVisible);
                break;
            case SMS_MSG_SHOW_CONTENT_MATCHER:
                boolean smsMsgShowContent = values.getAsBoolean("value");
                AppSettings.setSmsMsgShowContent(smsMsgShowContent);
                break;
            case IS_LOCK_SOUND_ON_MATCHER:
                boolean lockSoundOn = values.getAsBoolean("value");
                AppSettings.setLockSoundOn(lockSoundOn);
                break;
            case SELECTED_FONT_KEY_MATCHER:
                String fontJson = values.getAsString("value");
                AppSettings.setSelectedFontKey(fontJson);
                break;
            case MANUAL_SET_WALLPAPER_DATE_MATCHER:
                // The write takes a date string, while query on the same path returns only a 1 or
                // 0 expiry flag.
                String manualWallpaperDate = values.getAsString("value");
                AppSettings.setManualWallpaperDate(manualWallpaperDate);
                break;
            case SUBSCRIBE_TAGS_MATCHER:
                String subscriberTags = values.getAsString("value");
                AppSettings.setSubscribeTags(subscriberTags);
                break;
            case NOTIFY_APPS_MATCHER:
                String notifyApps = values.getAsString("value");
                AppSettings.saveNotifyAppsRaw(notifyApps);
                break;
            case NOTIFY_APP_MSG_ON_OFF_STATUS_MATCHER:
                boolean notifyAppMsgOn = values.getAsBoolean("value");
                AppSettings.setNotifyAppMsgOn(notifyAppMsgOn);
                break;
            case IN_IMMERSIVE_MODE_INITED_MATCHER:
                // This path writes through setImmersiveMode, the same setter used by
                // IN_IMMERSIVE_MODE_STATUS_MATCHER. query on this path instead reads
                // isImmersiveModeStored.
                boolean inImmersiveMode = values.getAsBoolean("value");
                AppSettings.setImmersiveMode(inImmersiveMode);
                break;
            case GUIDE_ALREADY_DISPLAY_MATCHER:
                boolean displayed = values.getAsBoolean("value");
                AppSettings.setGuideDisplayed(displayed);
                break;
            case LASTED_CHECK_UPGRADE_DATE_MATCHER:
                String lastCheckUpgradeDate = values.getAsString("value");
                AppSettings.setLastCheckUpgradeDate(lastCheckUpgradeDate);
                break;
            case GREATER_THAN_KITKAT_DEFAULT_SMS_APP_MATCHER:
                String readyForKikatApps = values.getAsString("value");
                AppSettings.setGreaterThanKitkatDefaultSmsApp(readyForKikatApps);
                break;
            case PRIVACY_PROTECTION_MATCHER:
                boolean privacyProtection = values.getAsBoolean("value");
                AppSettings.setPrivacyProtection(privacyProtection);
                break;
            case DOUBLE_TAP_TO_LOCK_SCREEN_MATCHER:
                boolean doubleTapToLockScreen = values.getAsBoolean("value");
                AppSettings.setDoubleTapToLockScreen(doubleTapToLockScreen);
                break;
            case AUTO_LOCK_TIME_MATCHER:
                int autoLockTime = values.getAsInteger("value");
                AppSettings.setAutoLockTime(autoLockTime);
                break;
            case THEME_16_IS_NARROW_SHOW_MATCHER:
                boolean theme16IsNarrowShow = values.getAsBoolean("value");
                AppSettings.setTheme16IsNarrowShow(theme16IsNarrowShow);
                break;
            case BOOSTER_APPS_MATCHER:
                String boosterApps = values.getAsString("value");
                AppSettings.setBoosterIgnoreApps(boosterApps);
                break;
            case SMART_WAKE_UP_SCREEN_IF_HAS_MSG:
                boolean smartWakeUpScreenIfHasMsg = values.getAsBoolean("value");
                AppSettings.setSmartWakeUpScreenIfHasMsg(smartWakeUpScreenIfHasMsg);
                break;
            case LOCK_STATUS_BAR:
                boolean lockStatusBar = values.getAsBoolean("value");
                AppSettings.setLockStatusBar(lockStatusBar);
                break;
            case LOCK_AVATAR_PATTERN_BASE_64_MATCHER:
                String lockAvatarPatternBase64 = values.getAsString("value");
                AppSettings.setLockAvatarPatternBase64(lockAvatarPatternBase64);
                break;
            case LOCK_CELL_COLOR_NUMBER_MATCHER:
                String lockCellColorNumber = values.getAsString("value");
                AppSettings.setLockCellColorNumber(lockCellColorNumber);
                break;
            case LOCK_CELL_COLOR_NUMBER_WITH_PHOTO_MATCHER:
                String lockCellColorNumberWithPhoto = values.getAsString("value");
                AppSettings.setLockCellColorNumberWithPhoto(lockCellColorNumberWithPhoto);
                break;
            case LOCK_CELL_COLOR_PATTERN_MATCHER:
                String lockCellColorPattern = values.getAsString("value");
                AppSettings.setLockCellColorPattern(lockCellColorPattern);
                break;
            case LOCK_CELL_COLOR_PATTERN_WITH_PHOTO_MATCHER:
                String lockCellColorPatternWithPhoto = values.getAsString("value");
                AppSettings.setLockCellColorPatternWithPhoto(lockCellColorPatternWithPhoto);
                break;
            case LOCK_CELL_BG_ENTIRE_PHOTO_PATH_MATCHER:
                String lockCellBgEntirePhotoPath = values.getAsString("value");
                AppSettings.setLockCellBgEntirePhotoPath(lockCellBgEntirePhotoPath);
                break;
            case LOCK_CELL_BG_COLOR_PHOTO_BASE64_FILE_PATH_MATCHER:
                String lockCellBgColorPhotoBase64FilePath = values.getAsString("value");
                AppSettings.setLockCellBgColorPhotoBase64FilePath(lockCellBgColorPhotoBase64FilePath);
                break;
            case LOCKER_LONG_WALLPAPER_SWITCH:
                // Read as an Integer to match the int that query returns for this path.
                int longWallpaperSwitch = values.getAsInteger("value");
                AppSettings.setLockerLongWallpaperSwitch(longWallpaperSwitch);
                break;
            case NEED_WARN_USER_CIRCULAR_MENU:
                boolean needWarnUserCircularMenu = values.getAsBoolean("value");
                AppSettings.setNeedWarnUserCircularMenu(needWarnUserCircularMenu);
                break;
            case WALLPAPER_LIST_PULL_DOWN_GUIDE_DONE:
                boolean wallpaperListPullDownGuideDone = values.getAsBoolean("value");
                AppSettings.setWallpaperListPullDownGuideDone(wallpaperListPullDownGuideDone);
                break;
            case LOCKER_WALLPAPER_LIST_QUERY_DATA_MATCHER:
                String queryData = values.getAsString("value");
                AppSettings.setLockerWallpaperListQueryData(queryData);
                break;
            case ZUI_LOCKER_WALLPAPER_LIST_AD_MATCHER:
                String wallpaperListAd = values.getAsString("value");
                AppSettings.setZuiLockerWallpaperListAd(wallpaperListAd);
                break;
            case ZUI_LOCKER_WALLPAPER_LIST_PACKAGE_MATCHER:
                String wallpaperListPackage = values.getAsString("value");
                AppSettings.setZuiLockerWallpaperListPackage(wallpaperListPackage);
                break;
            case ZUI_LOCKER_WALLPAPER_LIST_PACKAGES_MATCHER:
                String wallpaperListPackages = values.getAsString("value");
                AppSettings.setZuiLockerWallpaperListPackages(wallpaperListPackages);
                break;
            case KEY_VALUE_SETTING_CONTROLLER:
                // With CONFLICT_REPLACE, a row that collides with an existing one on a unique or
                // primary key deletes the old row and inserts the new one. Writing the same key
                // twice leaves one row holding the latest values. The returned row id is not used,
                // and the method still returns the original URI.
                database.insertWithOnConflict("KEY_VALUE", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
                break;
            case FLASHLIGHT_COMPASS_SWITCH_MATCHER:
                boolean flashlightCompassSwitch = values.getAsBoolean("value");
                AppSettings.setFlashlightCompassSwitch(flashlightCompassSwitch);
                break;
            case ADD_DANMAKU_BUTTON_CLICK:
                boolean addDanmakuButtonClick = values.getAsBoolean("value");
                AppSettings.setAddDanmakuButtonClick(addDanmakuButtonClick);
                break;
            case SHOW_CLOSE_DANMAKU_TIPS:
                boolean showCloseDanmakuTips = values.getAsBoolean("value");
                AppSettings.setShowCloseDanmakuTips(showCloseDanmakuTips);
                break;
            case LAST_SHOW_COMMON_DANMAKU_TIPS_TIME:
                // The only setting read with getAsLong. It unboxes like the others, so a missing
                // entry throws NullPointerException.
                long lastShowCommonDanmakuTipsTime = values.getAsLong("value");
                AppSettings.setLastShowCommonDanmakuTipsTime(lastShowCommonDanmakuTipsTime);
                break;
            case SHOW_COMMON_DANMAKU_TIPS_TIMES:
                int showCommonDanmakuTipsTimes = values.getAsInteger("value");
                AppSettings.setShowCommonDanmakuTipsTimes(showCommonDanmakuTipsTimes);
                break;
            case LOCKER_NEWS_SWITCH:
                boolean lockerNewsSwitch = values.getAsBoolean("value");
                AppSettings.setLockerNewsSwitch(lockerNewsSwitch);
                break;
            case RED_PACKET_OPEND:
                // Stored as an int, matching the Integer row that query returns for this path.
                int redPacketOpened = values.getAsInteger("value");
                AppSettings.setRedPacketOpened(redPacketOpened);
                break;
            case RED_PACKET_SOUND_OPENED:
                boolean redPacketSoundOpened = values.getAsBoolean("value");
                AppSettings.setRedPacketSoundOpened(redPacketSoundOpened);
                break;
            case RED_PACKET_VIBRATION_OPENED:
                boolean redPacketVibrationOpened = values.getAsBoolean("value");
                AppSettings.setRedPacketVibrationOpened(redPacketVibrationOpened);
                break;
            case RED_PACKET_UNLOCK_NOTIFICATION:
                boolean redPacketUnlockNotification = values.getAsBoolean("value");
                AppSettings.setRedPacketUnlockNotification(redPacketUnlockNotification);
                break;
            case RED_PACKET_ENTER_WE_CHAT:
                boolean redPacketEnterWeChat = values.getAsBoolean("value");
                AppSettings.setRedPacketEnterWeChat(redPacketEnterWeChat);
                break;
        }
        // The returned URI is always the one passed in, not a URI for a new row, whichever case
        // ran. It is returned even when nothing was stored. No change notification is sent.
        return uri;
    }

    /**
     * Only three paths support deletion. selection and selectionArgs matter only for KEY_VALUE.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            case LOGIN_USER_INFO_MATCHER:
                // Deleting the login-info URI clears the stored user info in AppSettings. The
                // count returned below is a fixed 1.
                AppSettings.clearLoginUserInfo();
                break;
            case LOCK_PATTERN_PASSWORD_MATCHER:
                // Deleting the pattern-password URI calls resetLockSecurity rather than a setter
                // for the password alone.
                AppSettings.resetLockSecurity();
                break;
            case KEY_VALUE_SETTING_CONTROLLER:
                // Returns SQLite's count of deleted rows. A null selection deletes every row of
                // the table and returns how many there were.
                return database.delete("KEY_VALUE", selection, selectionArgs);
            default:
                // Unregistered paths and registered paths without a delete case report 0 rows and
                // change nothing.
                return 0;
        }
        // Reached only from the two AppSettings cases. It reports 1 without checking whether
        // anything was actually stored before.
        return 1;
    }

    /**
     * No path supports update. Every call returns 0 and changes nothing, so clients must change a
     * setting by calling insert on its path.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
