/*
 * Builds a lock-screen notification for the latest missed call that the call log still marks as
 * new. It returns null when there is no such call or when anything fails. The call log row
 * supplies the time, number, call id and cached name. The text depends on the privacy setting, and
 * the tap action depends on the ROM check.
 */
package com.drarivo.suite.lockscreen.utils;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CallLog;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.RomChecker;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.model.MissCallNotification;

public class MissedCallNotifier {
    public static IScreenNotification getMissedCallNotification(Context context) {

        Cursor cursor = null;
        MissCallNotification notification;

        try {
            // Only missed calls with NEW = 1 are selected, newest first by the call log's default
            // order.
            cursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                    new String[]{CallLog.Calls._ID, CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.CACHED_NAME},
                    CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=1",
                    new String[]{Long.toString(CallLog.Calls.MISSED_TYPE)},
                    CallLog.Calls.DEFAULT_SORT_ORDER);

            // Only the first row is read, so the repeat count is always 1 however many new missed
            // calls exist.
            if (cursor.moveToFirst()) {
                notification = new MissCallNotification();
                notification.setPackageName(context.getPackageName());
                notification.setWhen(CursorUtils.getLong(cursor, CallLog.Calls.DATE));
                notification.setPhoneNumber(CursorUtils.getString(cursor, CallLog.Calls.NUMBER));
                notification.setRepeatTimes(1);
                notification.setCallId(CursorUtils.getLong(cursor, CallLog.Calls._ID));

                notification.setTitle(context.getString(R.string.miss_call_title));
                notification.setContact(CursorUtils.getString(cursor, CallLog.Calls.CACHED_NAME));
                notification.setIconDrawable(context.getResources().getDrawable(R.drawable.icon_missedcall));
                // With privacy protection on, the content shows only the count and hides the
                // caller's name and number.
                if (LockerSettings.isPrivacyProtection()) {
                    notification.setContent(context.getString(R.string.miss_call_notify_total, notification.getRepeatTimes()));
                } else {
                    // An empty cached name falls back to a contact lookup by phone number.
                    notification.setContent(TextUtils.isEmpty(notification.getContact())
                            ? ContactNameLookup.findContactName(context, notification.getPhoneNumber()) : notification.getContact());
                }

                Intent intent = new Intent(Intent.ACTION_CALL_BUTTON);
                // When RomChecker.isOnePlusLollipop() is true, the dialer's call log activity is
                // opened explicitly instead of the call button action.
                if (RomChecker.isOnePlusLollipop()) {
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setComponent(new ComponentName("com.android.dialer", "com.android.dialer.calllog.CallLogActivity"));
                }

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                notification.setPendingIntent(PendingIntent.getActivity(context, 0, intent, 0));
                return notification;
            }
        } catch (Exception e) {
            // A null cursor fails at moveToFirst and ends up here too, so the method returns null.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Exception e) {
                    // Errors while closing are reported to analytics rather than thrown.
                    MobclickAgent.reportError(context, e);
                }
            }
        }

        return null;
    }
}
