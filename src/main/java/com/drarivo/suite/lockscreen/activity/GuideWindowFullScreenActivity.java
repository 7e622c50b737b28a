/*
 * Shows the guide layout named by the view_res_id extra and closes on a tap on its
 * guide_content_box; a missing or non-positive id finishes at once.
 */
package com.drarivo.suite.lockscreen.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import com.drarivo.suite.lockscreen.R;

public class GuideWindowFullScreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int resId = getIntent().getIntExtra("view_res_id", 0);
        if (resId > 0) {
            setContentView(resId);
            ViewGroup contentBox = (ViewGroup) findViewById(R.id.guide_content_box);
            contentBox.setOnClickListener(new GuideWindowCloseListener(this));
        } else {
            finish();
        }
    }
}
