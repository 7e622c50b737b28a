/*
 * Step-by-step setup guide for the red-packet feature. initData loads the shared background image,
 * then builds a numbered list of guide items. The first item, when there is one, asks for the
 * permission the device needs: notification-listener access from API 18 on, or the
 * SystemNotificationService accessibility service before that. Each item is inflated from the same
 * layout and gets its own click listener, which receives the activity and the item view. When a
 * screen started for result returns, onActivityResult re-checks the matching permission; if it is
 * granted, it turns on app message notifications and posts EmptyEventL on the bus.
 */
package com.drarivo.suite.lockscreen.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.EmptyEventL;
import com.drarivo.suite.lockscreen.service.SystemNotificationService;
import com.drarivo.suite.lockscreen.utils.AppSettings2;
import com.drarivo.suite.lockscreen.utils.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

public class SettingRedPacketStepActivity extends BaseActivity implements View.OnClickListener {

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, SettingRedPacketStepActivity.class);
        return intent;
    }

    IWXAPI wxApi;

    private ImageView redPacketImage;
    private ImageView backButton;
    private TextView titleView;
    private LinearLayout contentLayout;

    ViewGroup measureContent;
    ImageView redPacketLogo;
    ViewGroup contentCard;
    /**
     * Holds every step view created. Each create method adds its freshly inflated view, so the set
     * grows by one per step.
     */
    Set<View> stepViews = new HashSet<>();

    Handler mainHandler = new Handler(Looper.getMainLooper());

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
        setContentView(R.layout.settings_red_packet_step_activity);

        redPacketImage = (ImageView) findViewById(R.id.red_packet_image);
        contentLayout = (LinearLayout) findViewById(R.id.view_content);
        backButton = (ImageView)findViewById(R.id.img_back);
        titleView = (TextView)findViewById(R.id.txt_title);

        // Both calls need redPacketImage and contentLayout, which are found just above.
        loadBackgroundImage();
        addGuideSteps();
        measureContent = (ViewGroup) findViewById(R.id.measure_content);
        contentCard = (ViewGroup) findViewById(R.id.content_card);
        redPacketLogo = (ImageView) findViewById(R.id.red_packet_logo);
        // Posted to the UI thread's queue, so the adjuster runs after initData has returned and
        // the step items have been added.
        measureContent.post(new StepLayoutAdjuster(this));
    }

    private void addGuideSteps() {
        // JELLY_BEAN_MR2 is API 18, the level at which notification listener services were added,
        // so the permission checked depends on the platform version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // Example: on API 21 with listener access not yet granted, the permission step is 1,
            // the two WeChat steps are 2 and 3, and the raiders step is 4. Once access is granted,
            // the permission step is dropped and the rest become 1 to 3.
            if (isNotificationAccessGranted()) {
                contentLayout.addView(createWeChatStep(1));
                contentLayout.addView(createWeChatSettingsStep(2));
                contentLayout.addView(createRaidersStep(3));
            }
            else {
                contentLayout.addView(createAccessibilityStep(1));
                contentLayout.addView(createWeChatStep(2));
                contentLayout.addView(createWeChatSettingsStep(3));
                contentLayout.addView(createRaidersStep(4));
            }
        }
        else {
            if (isAccessibilityServiceEnabled()) {
                contentLayout.addView(createWeChatStep(1));
                contentLayout.addView(createWeChatSettingsStep(2));
                contentLayout.addView(createRaidersStep(3));
            }
            else {
                contentLayout.addView(createLegacyAccessibilityStep(1));
                contentLayout.addView(createWeChatStep(2));
                contentLayout.addView(createWeChatSettingsStep(3));
                contentLayout.addView(createRaidersStep(4));
            }
        }

    }

    private boolean isNotificationAccessGranted() {
        // Delegates to AppUtils; onActivityResult repeats the same check for request code 1001.
        return AppUtils.isNotificationListenerEnabled(this);
    }

    private boolean isAccessibilityServiceEnabled() {
        // Checks whether SystemNotificationService is enabled; onActivityResult repeats this check
        // for request code 1000.
        return AppUtils.isServiceEnabled(this, new ComponentName(this, SystemNotificationService.class));
    }

    private void loadBackgroundImage() {
        InputStream in = null;
        try {
            in = getAssets().open("redpacket/bg_strategy.jpg");
            redPacketImage.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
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
        backButton.setOnClickListener(this);
        titleView.setOnClickListener(this);
    }

    private View createAccessibilityStep(int itemIndex) {
        View view = View.inflate(getApplicationContext(), R.layout.guide_red_packet_item, null);

        TextView stepView = (TextView) view.findViewById(R.id.txt_step);
        // Appending an empty string turns the number into text, because setText with a plain int
        // would treat it as a string resource id.
        stepView.setText(itemIndex + "");

        TextView titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setText(R.string.settings_red_accessibility_title7);

        TextView subTitleView = (TextView) view.findViewById(R.id.txt_sub_title);
        subTitleView.setText(R.string.settings_red_accessibility_title8);

        stepViews.add(view);

        // The listener receives both the activity and this item view.
        view.setOnClickListener(new AccessibilityStepClickListener(this, view));

        return view;
    }

    /**
     * Same item layout as createAccessibilityStep, but with different strings and
     * NotifyStepClickListener. It is used only below API 18 when the service is not enabled.
     */
    private View createLegacyAccessibilityStep(int itemIndex) {
        View view = View.inflate(getApplicationContext(), R.layout.guide_red_packet_item, null);

        TextView stepView = (TextView) view.findViewById(R.id.txt_step);
        stepView.setText( itemIndex + "");

        TextView titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setText(R.string.settings_red_accessibility_title5);

        TextView subTitleView = (TextView) view.findViewById(R.id.txt_sub_title);
        subTitleView.setText(R.string.settings_red_accessibility_title6);

        stepViews.add(view);

        view.setOnClickListener(new NotifyStepClickListener(this, view));

        return view;
    }

    /**
     * Used in every branch of addGuideSteps, directly after the permission step when there is one.
     */
    private View createWeChatStep(int itemIndex) {
        View view = View.inflate(getApplicationContext(), R.layout.guide_red_packet_item, null);

        TextView stepView = (TextView) view.findViewById(R.id.txt_step);
        stepView.setText(itemIndex + "");

        TextView titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setText(R.string.settings_red_we_chat_title1);

        TextView subTitleView = (TextView) view.findViewById(R.id.txt_sub_title);
        subTitleView.setText(R.string.settings_red_we_chat_title2);

        stepViews.add(view);

        view.setOnClickListener(new WeChatNotificationStepClickListener(this, view));

        return view;
    }

    private View createWeChatSettingsStep(int itemIndex) {
        View view = View.inflate(getApplicationContext(), R.layout.guide_red_packet_item, null);

        TextView stepView = (TextView) view.findViewById(R.id.txt_step);
        stepView.setText(itemIndex + "");

        TextView titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setText(R.string.settings_red_we_chat_title3);

        TextView subTitleView = (TextView) view.findViewById(R.id.txt_sub_title);
        subTitleView.setText(R.string.settings_red_we_chat_title4);

        stepViews.add(view);

        view.setOnClickListener(new WeChatDisturbStepClickListener(this, view));

        return view;
    }

    /**
     * Always the last step, numbered 3 or 4 depending on whether a permission step precedes it.
     */
    private View createRaidersStep(int itemIndex) {
        View view = View.inflate(getApplicationContext(), R.layout.guide_red_packet_item, null);

        TextView stepView = (TextView) view.findViewById(R.id.txt_step);
        stepView.setText(itemIndex + "");

        TextView titleView = (TextView) view.findViewById(R.id.txt_title);
        titleView.setText(R.string.settings_red_raiders_title1);

        TextView subTitleView = (TextView) view.findViewById(R.id.txt_sub_title);
        subTitleView.setText(R.string.settings_red_raiders_title2);

        stepViews.add(view);

        view.setOnClickListener(new MorePacketStepClickListener(this, view));

        return view;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted; the grant is read from the system's current state. Enabling
        // the permission and then backing out of the settings screen therefore still counts.
        if (requestCode == 1000) {
            if (AppUtils.isServiceEnabled(this, new ComponentName(this, SystemNotificationService.class))) {
                AppSettings2.setNotifyAppMsgOnOff(true);
                // Posted only when the permission check passes; a request code other than 1000 or
                // 1001 does nothing beyond the super call.
                BusProvider.getBus().post(new EmptyEventL());
            }
        }
        else if (requestCode == 1001) {
            if (AppUtils.isNotificationListenerEnabled(this)) {
                AppSettings2.setNotifyAppMsgOnOff(true);

                BusProvider.getBus().post(new EmptyEventL());
            }
        }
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
