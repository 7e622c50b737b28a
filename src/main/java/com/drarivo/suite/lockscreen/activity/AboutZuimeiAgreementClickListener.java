/*
 * Opens the agreement page in the in-app web view when the bound view is clicked. The page title
 * and address come from string resources and are passed as the "Title" and "URL" extras.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Intent;
import android.view.View;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.ui.webview.WebViewActivity;

class AboutZuimeiAgreementClickListener implements View.OnClickListener {
    final AboutZuimeiActivity activity;

    AboutZuimeiAgreementClickListener(AboutZuimeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any failure, such as no activity able to handle the intent or a missing resource, is
        // swallowed, so the click does nothing instead of crashing.
        try {
            Intent i = new Intent(activity.getActivity(), WebViewActivity.class);
            i.putExtra("Title", activity.getResources().getString(R.string.zuimei_agreement_title));
            i.putExtra("URL", activity.getResources().getString(R.string.drarivo_agreement_url));
            activity.startActivity(i);
        } catch (Exception e) {
        }
    }
}
