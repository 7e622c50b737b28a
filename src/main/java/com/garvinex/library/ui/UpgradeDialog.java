/*
 * Shows a full-screen update prompt built from the UpdateInfo passed in the "model" extra.
 * onCreate sets the button labels by update type and wires the ripple views to click listeners.
 * Those listeners post CancelTask or ConfirmTask through the shared handler. A layout listener
 * caps the message height, and the back key is blocked for forced updates. Transition animations
 * are switched off when starting and when finishing.
 */
package com.garvinex.library.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garvinex.library.model.UpdateInfo;
import com.garvinex.library.resources.ResourceIds;
import com.garvinex.library.view.RippleView;

public class UpgradeDialog extends Activity {

    private final float maxScrollHeight = 250;

    /**
     * Deserialized in onCreate and read by the click tasks and onKeyDown. It is null before
     * onCreate runs.
     */
    UpdateInfo model;

    /**
     * Created when the activity is constructed, so the delayed click tasks run on that thread's
     * looper.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceIds.UpgradeLayoutIds.garvinex_upgrade_sdk_dialog_upgrade);

        // The starter must put a serialized UpdateInfo under "model". The next lines dereference
        // it without a null check.
        model = (UpdateInfo) getIntent().getSerializableExtra("model");

        final TextView txtMsg = (TextView) findViewById(ResourceIds.ViewIds.txt_msg);
        txtMsg.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The description is parsed as HTML, so tags in the server text become formatting.
        txtMsg.setText(Html.fromHtml(model.description));

        TextView btnCancel = (TextView) findViewById(ResourceIds.ViewIds.btn_cancel);
        TextView btnConfirm = (TextView) findViewById(ResourceIds.ViewIds.btn_confirm);
        RippleView cancelRippleView = (RippleView) findViewById(ResourceIds.ViewIds.btn_btn_cancel_ripple_view);
        RippleView confirmRippleView = (RippleView) findViewById(ResourceIds.ViewIds.btn_confirm_ripple_view);


        // FORCE hides the cancel button and leaves only confirm. IGNORE labels cancel as "ignore"
        // and NEXT labels it as "cancel". Any other type keeps the layout's default labels.
        if (model.updateType == UpdateInfo.UpdateType.FORCE) {
            btnCancel.setVisibility(View.GONE);
            btnConfirm.setText(getString(ResourceIds.UpgradeStringIds.garvinex_upgrade_sdk_force_str));
        } else if (model.updateType == UpdateInfo.UpdateType.IGNORE) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(getString(ResourceIds.UpgradeStringIds.garvinex_upgrade_sdk_ignore_str));
            btnConfirm.setText(getString(ResourceIds.UpgradeStringIds.garvinex_upgrade_sdk_sure_str));
        } else if (model.updateType == UpdateInfo.UpdateType.NEXT) {
            btnCancel.setVisibility(View.VISIBLE);
            btnCancel.setText(getString(ResourceIds.UpgradeStringIds.garvinex_upgrade_sdk_cancel_str));
            btnConfirm.setText(getString(ResourceIds.UpgradeStringIds.garvinex_upgrade_sdk_sure_str));
        }

        // Clicks are taken from the ripple wrappers, not from the text buttons inside them.
        cancelRippleView.setOnClickListener(new CancelClickListener(this));
        confirmRippleView.setOnClickListener(new ConfirmClickListener(this));

        final ScrollView scrollView = (ScrollView) findViewById(ResourceIds.ViewIds.txt_scroll);
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollLayoutListener(this, scrollView, txtMsg));
    }

    /**
     * Converts dp using the display density. For example, 250 dp at density 1.5 gives 375 px.
     */
    protected float dpToPx(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Returns the app's label as the package manager resolves it. ConfirmTask puts it into the
     * download notification text.
     */
    String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Passing 0 for both animations makes the transition happen with no animation.
        overridePendingTransition(0, 0);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A forced update cannot be dismissed with the back key
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning false without calling super skips the activity's default back handling.
            // Other keys and other update types fall through to super.
            if (model != null) {
                if (model.updateType == UpdateInfo.UpdateType.FORCE) {
                    return false;
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }
}
