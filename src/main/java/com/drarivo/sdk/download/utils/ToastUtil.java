/*
 * Shows a short text toast with the application context, on the calling thread.
 */
package com.drarivo.sdk.download.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

    public static void showToast(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
