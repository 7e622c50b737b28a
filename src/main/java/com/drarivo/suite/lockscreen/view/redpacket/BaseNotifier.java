/*
 * Base for drop-down notification windows that slide a one-row swipeable list in just under the
 * status bar and take it away after a delay. show inflates lazily, adds the window, animates the
 * list down and schedules a message on a main-looper handler. When that message arrives, the
 * subclass's handleMessage2 decides what to do, typically animateOut, whose end listener calls
 * dismiss. Subclasses supply the adapter, delay and message code, and the listener classes share
 * listView, the animator and the held notification.
 */
package com.drarivo.suite.lockscreen.view.redpacket;

import android.animation.ValueAnimator;
import android.app.Notification;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateInterpolator;
import android.widget.BaseAdapter;

import com.garvinex.suite.utils.device.DisplayUtils;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.view.notification.SwipeListView;

import java.lang.ref.WeakReference;

public abstract class BaseNotifier implements Notifier {

    /**
     * Holds this notifier only weakly, so a pending timeout message does not by itself keep the
     * notifier reachable.
     */
    private NotifierHandler handler = new NotifierHandler(Looper.getMainLooper(), this);

    private WindowManager windowManager;
    private LayoutParams layoutParams;
    private LayoutInflater inflater;

    private BaseAdapter adapter;

    private View view;
    SwipeListView listView;

    /**
     * Pixel height of one row; the list is shifted up by this much to sit off-screen above its
     * slot.
     */
    private int offsetHeight;
    private ValueAnimator animator;

    private Notification notification;

    private Context context;

    public BaseNotifier(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        offsetHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.red_packet_notification_height);
        initLayoutParams();
    }

    @Override
    public void show(Notification notification) {
        ensureView();
        this.notification = notification;
        synchronized (view) {
            if (view.getParent() == null) {
                windowManager.addView(view, layoutParams);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                animateIn();
                handler.removeMessages(getMessageWhat());
                handler.sendEmptyMessageDelayed(getMessageWhat(), getDelayMillis());
            } else {
                handler.removeMessages(getMessageWhat());
                handler.sendEmptyMessageDelayed(getMessageWhat(), getDelayMillis());
            }
        }
    }

    /**
     * Cancels the pending timeout and detaches the window. view is cleared only when it was
     * attached, and then the next show inflates a fresh view and adapter.
     */
    public void dismiss() {
        if (view != null) {
            handler.removeMessages(getMessageWhat());
            synchronized (view) {
                if (view.getParent() != null) {
                    try {
                        windowManager.removeView(view);
                    } catch (Throwable ignored) {

                    } finally {
                        view = null;
                    }
                }
            }
        }
    }

    private void initLayoutParams() {
        layoutParams = new LayoutParams();
        layoutParams.type = LayoutParams.TYPE_SYSTEM_ALERT;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCH_MODAL | LayoutParams.FLAG_LAYOUT_IN_SCREEN | LayoutParams.FLAG_HARDWARE_ACCELERATED;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        layoutParams.x = 0;
        // Places the window's top edge just below the status bar; with left|top gravity, x and y
        // are offsets from that corner.
        layoutParams.y = DisplayUtils.getStatusBarHeight(context);
        layoutParams.width = LayoutParams.MATCH_PARENT;
        layoutParams.height = LayoutParams.WRAP_CONTENT;
    }

    private void ensureView() {
        if (view == null) {
            view = inflater.inflate(R.layout.red_packet_notification_window, null);
            listView = (SwipeListView) view.findViewById(R.id.list_notifications);
            adapter = createAdapter();
            listView.setAdapter(adapter);
            // The list starts one row height above its slot, matching the first frame of animateIn
            // so it does not flash in place.
            listView.setTranslationY(-offsetHeight);
            listView.setSwipeActionLeft(1);
            listView.setSwipeActionRight(1);
            listView.setSwipeListViewListener(new ListSwipeListener(this));
            createAdapter();
        }
    }

    public void animateIn() {
        // Cancelling a running hide slide still fires its end listener under Android's animator
        // rules, which dismisses the window.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Slides from -offsetHeight to 0 in 300 ms with acceleration; with a 120 px row the list
        // moves from -120 into place.
        animator = ValueAnimator.ofFloat(-offsetHeight, 0f);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ShowUpdateListener(BaseNotifier.this));
        animator.start();
    }

    public void animateOut() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Reverse slide back above the slot; HideEndListener then calls dismiss, so the window
        // goes only after the list is out of view.
        animator = ValueAnimator.ofFloat(0f, -offsetHeight);
        animator.setDuration(300);
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new HideUpdateListener(BaseNotifier.this));
        animator.addListener(new HideEndListener(BaseNotifier.this));
        animator.start();
    }

    protected abstract BaseAdapter createAdapter();

    protected abstract int getDelayMillis();

    protected abstract int getMessageWhat();

    /**
     * Hands the held notification to the service-side openRedPacket and drops the pending timeout,
     * so a grabbed item is not also treated as timed out.
     */
    protected void cancelNotification() {
        if (notification != null) {
            com.drarivo.suite.lockscreen.service.redpacket.RedPacketNotifier.openRedPacket(context, notification);
        }
        handler.removeMessages(getMessageWhat());
    }

    protected void onDismissed() {

    }

    protected Context getContext() {
        return context;
    }

    public Notification getNotification() {
        return notification;
    }

    private static class NotifierHandler extends Handler {
        WeakReference<BaseNotifier> notifierRef;

        public NotifierHandler(Looper looper, BaseNotifier notifier) {
            super(looper);
            notifierRef = new WeakReference<BaseNotifier>(notifier);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (notifierRef != null) {
                BaseNotifier notifier = notifierRef.get();
                if (notifier != null) {
                    notifier.handleMessage2(msg);
                }
            }
        }
    }
}
