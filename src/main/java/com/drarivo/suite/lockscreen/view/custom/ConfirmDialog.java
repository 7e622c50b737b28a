/*
 * A modal confirmation dialog built on the platform Dialog. The constructor inflates
 * confirm_dialog, sizes and dims the window, and looks up the title, message, cancel and confirm
 * views that the setters fill. Each resource-id setter resolves its string and delegates to the
 * matching text setter. Click listeners go straight onto the two button views.
 */
package com.drarivo.suite.lockscreen.view.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;

public class ConfirmDialog extends Dialog{

    private TextView titleView;
    private TextView messageView;
    private TextView cancelView;
    private TextView confirmView;

    public ConfirmDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.confirm_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        // The target width is 360dp in pixels. For example, at density 3.0 that is 1080px, so a
        // screen 1080px or wider gets a fixed 1080px window and a narrower one gets full width.
        float fontPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 360, metrics);
        if (fontPx > metrics.widthPixels) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            params.width = (int) fontPx;
        }
        // Height follows the content. The half-strength dim takes effect only because
        // FLAG_DIM_BEHIND is OR-ed into the existing flags.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.dimAmount = 0.5f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        titleView   = (TextView) findViewById(R.id.txt_title);
        messageView = (TextView) findViewById(R.id.txt_msg);
        cancelView  = (TextView) findViewById(R.id.btn_cancel);
        confirmView = (TextView) findViewById(R.id.btn_confirm);
    }

    @Override
    public void setTitle(int resId) {
        setTitleText(getContext().getString(resId));
    }

    public void setTitleText(String text) {
        // A null or empty title hides the view with GONE so it takes no layout space, and later
        // non-empty text shows it again.
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        titleView.setText(text);
    }

    public void setMessageRes(int res) {
        setMessageText(getContext().getString(res));
    }

    public void setMessageText(String message) {
        messageView.setText(message);
    }

    public void setConfirmRes(int res) {
        setConfirmText(getContext().getString(res));
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void setCancelRes(int res) {
        setCancelText(getContext().getString(res));
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setCancelTextRes(int res) {

    }

    public void setExtraRes(int res) {

    }

    public void setCancelListener(View.OnClickListener listener) {
        cancelView.setOnClickListener(listener);
    }

    public void setConfirmListener(View.OnClickListener listener) {
        confirmView.setOnClickListener(listener);
    }

}
