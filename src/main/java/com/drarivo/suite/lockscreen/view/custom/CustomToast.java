/*
 * Shows a toast-like view by adding it to the WindowManager itself. makeText inflates the message
 * layout and fills in the text. show and cancel only post or remove messages on a main-looper
 * ToastHandler, which adds the window, schedules its timed removal and reads this object's
 * package-private fields.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

public class CustomToast {
    Context context;
    View view;
    int gravity = 0;
    long duration;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    /**
     * Bound to the main looper, so window add and remove run on the UI thread whichever thread
     * calls show or cancel.
     */
    Handler handler = new ToastHandler(this, Looper.getMainLooper());

    public CustomToast(Context context) {
        this.context = context;
    }

    public static CustomToast makeText(Context context, CharSequence s, long duration) {
        CustomToast toast = new CustomToast(context);
        View mView = View.inflate(context, R.layout.default_toast_view, null);
        TextView mText = ((TextView) mView.findViewById(R.id.txt_message));
        // Adds 3dp of extra line spacing and keeps the current multiplier.
        mText.setLineSpacing(
                (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics())), mText.getLineSpacingMultiplier());
        mText.setGravity(Gravity.CENTER);
        mText.setText(s);
        toast.setView(mView);
        toast.setDuration(duration);
        return toast;
    }

    public void show() {
        if (view == null) throw new RuntimeException("setView must have been called");
        handler.sendEmptyMessage(1);
    }

    public void cancel() {
        handler.removeMessages(0);
        handler.removeMessages(1);
        if (view != null && view.getParent() != null) windowManager.removeView(view);
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setDuration(long duration) {
        // 0 and 1 act as short and long presets of 2000 and 3000 ms; any other value is taken as
        // milliseconds, so 5000 stays 5000.
        if (duration == 0L) this.duration = 2000L;
        else if (duration == 1L) this.duration = 3000L;
        else this.duration = duration;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
}
