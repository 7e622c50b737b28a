/*
 * Shows a strategy screen with a full background image read from the app's assets and a title
 * image whose long press is handed to RedPacketQrLongClickListener. Back and title taps close the
 * screen. initViews creates and registers an IWXAPI instance through WXAPIFactory. initData sets
 * up the views and posts SettingRedPacketRaidersLayoutRunnable to adjust the layout after setup.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivo.suite.lockscreen.R;

public class SettingRedPacketRaidersActivity extends BaseActivity implements View.OnClickListener {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingRedPacketRaidersActivity.class);
        return intent;
    }

    IWXAPI wxApi;

    private ImageView raidersTitleImage;
    private ImageView redPacketImage;
    private ImageView backButton;
    private TextView titleView;

    ViewGroup measureContent;
    ImageView redPacketLogo;
    ViewGroup contentCard;

    @Override
    protected void initViews() {
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.settings_red_packet_statusbar_color));
        }
        setContentView(R.layout.settings_red_packet_raiders_activity);

        raidersTitleImage = (ImageView)findViewById(R.id.raiders_title3);
        redPacketImage = (ImageView)findViewById(R.id.red_packet_image);
        backButton = (ImageView)findViewById(R.id.img_back);
        titleView = (TextView)findViewById(R.id.txt_title);

        measureContent = (ViewGroup) findViewById(R.id.measure_content);
        contentCard = (ViewGroup) findViewById(R.id.content_card);
        redPacketLogo = (ImageView) findViewById(R.id.red_packet_logo);
        // Posted rather than run inline, so it executes on the UI thread once initData has
        // returned.
        measureContent.post(new SettingRedPacketRaidersLayoutRunnable(this));

        // Depends on redPacketImage, which is found a few lines above.
        loadBackgroundImage();
    }

    private void loadBackgroundImage() {
        InputStream in = null;
        // Catching Throwable means a missing asset, a decode error or running out of memory only
        // logs a stack trace and leaves the image as it was. If decodeStream returns null, the
        // image is cleared.
        try {
            in = getAssets().open("redpacket/bg_strategy.jpg");
            redPacketImage.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // in stays null when open itself threw, so close is attempted only on a stream that
            // was opened; a failure to close is ignored.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    @Override
    protected void initListeners() {
        // This class handles only long presses on the title image and sets no click listener on
        // it.
        raidersTitleImage.setOnLongClickListener(new RedPacketQrLongClickListener(this));
        backButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.txt_title:
                finish();
                break;
        }
    }
}
