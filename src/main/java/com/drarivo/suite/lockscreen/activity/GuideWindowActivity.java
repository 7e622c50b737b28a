/*
 * Shows a guide layout passed by resource id in the view_res_id extra, finishing at once when the
 * id is missing or not positive. With is_miui set, the window sits at the top, a
 * GuideWindowSizeRunnable is posted to the content and a tap anywhere closes it; otherwise only an
 * optional btn_guide_confirm button dismisses it.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.drarivo.suite.lockscreen.R;

public class GuideWindowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isMiui = getIntent().getBooleanExtra("is_miui", false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (isMiui) {
            params.gravity = Gravity.TOP;
        }
        int resId = getIntent().getIntExtra("view_res_id", 0);
        if (resId > 0) {
            View contentView = View.inflate(this, resId, null);
            setContentView(contentView, params);
            if (isMiui) {
                // Posted so it runs after the view has been attached and laid out.
                contentView.post(new GuideWindowSizeRunnable(this));
                contentView.setOnClickListener(new GuideCloseClickListener(this));
            } else {
                View confirmBtn = findViewById(R.id.btn_guide_confirm);
                if (confirmBtn != null) {
                    confirmBtn.setOnClickListener(new GuideDismissClickListener(this));
                }
            }
        } else {
            finish();
        }
    }
}
