/*
 * Builds and shows a dialog with no title, whose content is made in code. The content is a centred
 * vertical layout holding a ProgressBar and, when a message is given, a TextView. show creates,
 * configures and displays the dialog in one call and returns it, and dismiss closes it later,
 * ignoring null or hidden dialogs.
 */
package com.garvinex.suite.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A small undecorated dialog with a spinning indicator and an optional message. */
public class LoadingDialog extends Dialog {

    /**
     * Private, so instances come only from show.
     */
    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog show(Context context, CharSequence message, int animationRes, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        LoadingDialog dialog = new LoadingDialog(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context);
        // Zero means no extra animation; any other value is loaded as an animation resource and
        // started on the progress bar.
        if (animationRes != 0) {
            progress.startAnimation(AnimationUtils.loadAnimation(context, animationRes));
        }
        content.addView(progress);
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            content.addView(text);
        }
        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        dialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // A transparent window background lets only the layout show, not the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.show();
        return dialog;
    }

    /** Dismisses the dialog if it is showing; null is ignored. */
    public static void dismiss(LoadingDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // the window was already detached
            }
        }
    }
}
