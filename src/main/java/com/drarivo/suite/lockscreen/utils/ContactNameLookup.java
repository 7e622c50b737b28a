/*
 * Looks up the display name of the contact whose phone number matches the given one, and falls
 * back to the given number itself. It queries every phone row in the contacts provider and walks
 * the cursor, testing each row's number with PhoneNumberUtils.compare, so numbers that differ only
 * in formatting can still match.
 */
package com.drarivo.suite.lockscreen.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.util.Log;

public class ContactNameLookup {
    /**
     * 根据号码查联系人
     *
     * @param context
     *            Activity/Application context
     * @param phone
     *            查找的手机号
     * @return 表名此电话存在返回名字，否则返回传入的phone
     */
    public static String findContactName(Context context, String phone) {
        Cursor phones = null;
        String name = null;

        try {
            phones = context.getContentResolver().query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[] { ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                            ContactsContract.CommonDataKinds.Phone.NUMBER,
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME }, null, null,
                    null);
            // A null cursor means the provider could not be queried, so the input number comes
            // back unchanged.
            if (phones == null) {
                return phone;
            }

            if (phones.moveToFirst()) {
                while (!phones.isAfterLast()) {
                    int nameFieldColumnIndex = phones
                            .getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                    // Index 1 is NUMBER only because of the order of the projection above, while
                    // the name's index is looked up by column name.
                    String number = phones.getString(1);
                    if (PhoneNumberUtils.compare(phone, number)) {
                        name = phones.getString(nameFieldColumnIndex);
                        // The first matching row wins, and returning here still runs the finally
                        // block, which closes the cursor.
                        return name;
                    }
                    phones.moveToNext();
                }
            }

        } catch (Exception e) {
            // Any failure, such as a SecurityException when contacts permission is missing, is
            // logged and then falls through to return the input number.
            e.printStackTrace();
            Log.e("PhoneContactUtil", "getContactId error:", e);
        } finally {
            if (phones != null)
                phones.close();
        }

        return phone; // 說明此电话不再联系人中
    }
}
