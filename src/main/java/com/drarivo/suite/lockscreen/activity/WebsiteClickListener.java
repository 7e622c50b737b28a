/*
 * Handles the website row by opening WebViewActivity with a title and URL taken from string
 * resources.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.ui.webview.WebViewActivity;

class WebsiteClickListener implements View.OnClickListener {
    final AboutZuimeiActivity activity;

    WebsiteClickListener(AboutZuimeiActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the website in WebViewActivity with Title and URL extras, like the other rows.
     */
    @Override
    public void onClick(View v) {
        // Any exception while building or starting the intent is caught and ignored, so the tap
        // then does nothing visible.
        try {
            Intent i = new Intent(activity.getActivity(), WebViewActivity.class);
            i.putExtra("Title", activity.getResources().getString(R.string.zuimei_website_title));
            i.putExtra("URL", activity.getResources().getString(R.string.zuimei_website_url));
            activity.startActivity(i);
        } catch (Exception e) {
        }
    }
}
