/*
 * Opens the disclaimer page in the in-app web view when the bound view is clicked. The page title
 * and address come from string resources and travel as the "Title" and "URL" extras.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.ui.webview.WebViewActivity;

class AboutZuimeiDisclaimerClickListener implements View.OnClickListener {
    final AboutZuimeiActivity activity;

    AboutZuimeiDisclaimerClickListener(AboutZuimeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any failure, such as an unresolvable activity or a missing resource, is caught and
        // ignored, so the click silently does nothing.
        try {
            Intent i = new Intent(activity.getActivity(), WebViewActivity.class);
            i.putExtra("Title", activity.getResources()
                    .getString(R.string.zuimei_disclaimer_title));
            i.putExtra("URL", activity.getResources()
                    .getString(R.string.drarivo_disclaimer_url));
            activity.startActivity(i);
        } catch (Exception e) {
        }
    }
}
