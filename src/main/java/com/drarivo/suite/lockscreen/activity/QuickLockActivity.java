/*
 * Shows the quick lock screen with one box promoting the default magic locker app, whose title
 * comes from AppSettings2 and whose tap is handled by RecommendAppClickListener.
 * showDownloadDialog is package-visible and builds a confirm dialog offering that app's download.
 */
package com.drarivo.suite.lockscreen.activity;

import android.view.View;
import android.widget.TextView;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.RecommendApp;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialog;

public class QuickLockActivity extends AbsActionBarActivity {

    private View magicLockerBox;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        setContentView(R.layout.quick_lock_activity);
        setTitleRes(R.string.quick_lock);

        // initListeners reads this box, so initData must run before it.
        magicLockerBox = findViewById(R.id.box_magic_locker);
    }

    @Override
    protected void initListeners() {
        RecommendApp appInfo = AppSettings2.getDefaultMagicLockerApp();
        // The label is looked up inside the box rather than in the whole layout.
        TextView topTxt = (TextView)magicLockerBox.findViewById(R.id.txt_download_magic_locker);
        topTxt.setText(appInfo.getTitle());
        // The same RecommendApp instance feeds both the label and the click listener, so they
        // always describe one app.
        magicLockerBox.setOnClickListener(new RecommendAppClickListener(this, appInfo));
    }

    /**
     * Confirm dialog naming app. The confirm listener gets app and downloadUrl, and both listeners
     * get the dialog.
     */
    void showDownloadDialog(String app, String downloadUrl) {
        final ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setTitleText(getString(R.string.dialog_default_tips));
        confirmDialog.setMessageText(getString(R.string.dialog_download_app_message, app));
        confirmDialog.setCancelListener(new DialogDismissClickListener(this, confirmDialog));
        confirmDialog.setConfirmListener(new MagicLockerDownloadClickListener(this, confirmDialog, app, downloadUrl));
        confirmDialog.show();
    }
}
