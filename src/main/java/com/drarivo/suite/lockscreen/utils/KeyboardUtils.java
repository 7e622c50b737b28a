/*
 * Each method fetches InputMethodManager from the given context and calls it directly.
 */
package com.drarivo.suite.lockscreen.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示、隐藏与状态
 */
public class KeyboardUtils {

    private static InputMethodManager getManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void toggleSoftKeyboard(Context context) {
        // With SHOW_FORCED the call toggles the keyboard: it hides a shown keyboard and otherwise
        // shows it until it is explicitly hidden.
        getManager(context).toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    public static void showSoftKeyboard(Context context, View view) {
        // Focus is requested first because showSoftInput acts on the view that holds input focus.
        view.requestFocus();
        getManager(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftKeyboard(Context context, IBinder windowToken) {
        getManager(context).hideSoftInputFromWindow(windowToken, 0);
    }

    /**
     * Activity 时隐藏其焦点窗口的键盘，否则收起当前显示的键盘
     */
    public static void hideSoftKeyboardForActivity(Context context) {
        if (context instanceof Activity && ((Activity) context).getCurrentFocus() != null) {
            hideSoftKeyboard(context, ((Activity) context).getCurrentFocus().getWindowToken());
        } else {
            // With no Activity, or no focused view, there is no window token, so the manager's
            // toggle is used with HIDE_NOT_ALWAYS as the hide flag.
            getManager(context).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static boolean isSoftKeyboardShowing(View view, Context context) {
        // isActive(view) is true when the view is the input method's active target.
        return getManager(context).isActive(view);
    }
}
