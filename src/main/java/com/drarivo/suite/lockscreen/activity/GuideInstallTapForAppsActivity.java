/*
 * Shows the promotion screen for installing the tap-for-apps feature: a slogan image and text, an
 * install link and a close button. initData inflates the layout and finds the views, and
 * initListeners attaches InstallTapClickListener and CloseTapClickListener to them, so initData
 * must run first.
 */
package com.drarivo.suite.lockscreen.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.suite.lockscreen.R;

public class GuideInstallTapForAppsActivity extends BaseActivity {

    private TextView sloganText;
    private ImageView sloganImage;
    private TextView installTapText;
    private ImageView closeImage;

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        setContentView(R.layout.guide_install_tap_for_apps_activity);
        sloganText = (TextView) findViewById(R.id.slogan_text);
        sloganImage = (ImageView) findViewById(R.id.slogan_image);
        installTapText = (TextView) findViewById(R.id.install_tap_for_apps_text);
        // The image is loaded through ImageLoader's drawable scheme by numeric resource id.
        ImageLoader.getInstance().displayImage("drawable://2130837541", sloganImage);
        sloganText.setText(getString(R.string.tap_for_apps_slogan));
        closeImage = (ImageView) findViewById(R.id.close_image);
    }

    @Override
    protected void initListeners() {
        installTapText.setOnClickListener(new InstallTapClickListener(this));
        closeImage.setOnClickListener(new CloseTapClickListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the bitmap makes the image view drop its reference as the screen closes.
        sloganImage.setImageBitmap(null);
    }
}
