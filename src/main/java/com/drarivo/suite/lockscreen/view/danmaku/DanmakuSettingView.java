/*
 * Window view with a stop-danmaku button and a tip, whose visibility follows FlagEvents received
 * on the shared bus while the view is attached. An enabled event fades the button in, and fades
 * the tip in only if a persisted flag says it was never shown. A disabled event fades both out.
 * Separate animator listeners change visibility at animation start or end. Tapping the button,
 * unless it counts as a rapid click, opens a confirm dialog whose cancel listener only dismisses
 * it and whose confirm listener closes danmaku.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.garvinex.suite.utils.device.ClickThrottle;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.animation.ViewAnimations;
import com.drarivo.suite.lockscreen.bus.BusProvider;
import com.drarivo.suite.lockscreen.bus.event.FlagEvent;
import com.drarivo.suite.lockscreen.utils.LockerSettings;
import com.drarivo.suite.lockscreen.view.custom.BaseWindowView;
import com.drarivo.suite.lockscreen.view.custom.ConfirmDialogView;

public class DanmakuSettingView extends BaseWindowView implements View.OnClickListener {

    /**
     * Package-private because the animator listener classes set its visibility directly.
     */
    TextView stopView;
    TextView tipsView;

    public DanmakuSettingView(Context context) {
        super(context);
        initViews();
    }

    public DanmakuSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public DanmakuSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Every constructor calls this, so both views are looked up and the click listener is set
     * before any tap or bus event can arrive.
     */
    private void initViews() {
        inflate(getContext(), R.layout.danmaku_setting_view, this);
        stopView = (TextView) findViewById(R.id.tv_stop_danmaku);
        tipsView = (TextView) findViewById(R.id.tv_danmaku_tips);
        stopView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_stop_danmaku:
                // Taps that ClickThrottle reports as rapid are ignored, so quick repeated taps do
                // not stack several dialogs.
                if (!ClickThrottle.isRapidClick()) {
                    MobclickAgent.onEvent(getContext(), "ClickCloseDanmaku");
                    ConfirmDialogView dialog = new ConfirmDialogView(getContext());
                    dialog.setConfirmRes(R.string.danmaku_close_dialog_confirm);
                    dialog.setTitleRes(R.string.danmaku_close_dialog_title);
                    dialog.setMessageText(getContext().getString(R.string.danmaku_close_dialog_content));
                    // A new dialog and new listeners are built on each tap, and both listeners
                    // hold this dialog so that either one can dismiss it.
                    dialog.setCancelListener(new DismissDialogListener(this, dialog));
                    dialog.setConfirmListener(new CloseDanmakuListener(this, dialog));
                    dialog.show();
                }
                break;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Any throwable from registering is swallowed so attaching the view cannot fail because of
        // the bus; in that case no FlagEvents arrive.
        try {
            BusProvider.getBus().register(this);
        } catch (Throwable t) {

        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Mirrors the registration in onAttachedToWindow; any throwable, such as Otto rejecting an
        // object that was never registered, is ignored.
        try {
            BusProvider.getBus().unregister(this);
        } catch (Throwable t) {

        }
    }

    @Subscribe
    public void onDanmakuEditStateChanged(FlagEvent event) {
        // Example: on the first enabled event the tip flag is false, so both views fade in over
        // 300 ms and the flag is set to true; later enabled events fade in only the button.
        if (event.enabled) {
            ViewAnimations.animateAlpha(stopView, 0.0F, 1.0F, 300L, new ShowStopViewListener(this));
            if (!LockerSettings.isShowCloseDanmakuTips()) {
                ViewAnimations.animateAlpha(tipsView, 0.0F, 1.0F, 300L, new ShowTipsListener(this));
                LockerSettings.setShowCloseDanmakuTips(true);
            }
        } else {
            ViewAnimations.animateAlpha(stopView, 1.0F, 0.0F, 300L, new HideStopViewListener(this));
            // The tip fade-out is skipped when the tip is not visible, so a hidden tip gets no
            // animation.
            if (tipsView.getVisibility() == View.VISIBLE) {
                ViewAnimations.animateAlpha(tipsView, 1.0F, 0.0F, 300L, new HideTipsListener(this));
            }
        }
    }

}
