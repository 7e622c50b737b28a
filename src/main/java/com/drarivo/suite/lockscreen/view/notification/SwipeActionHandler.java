/*
 * Turns swipe gestures on notification rows into list changes. A non-rightward dismissal removes
 * the swiped rows and cancels the matching system notifications. Opening a row to the right either
 * launches the notification or, when a password is needed or the item is a news ad, hands it to
 * the view's listener. During a drag, the hint behind the row fades, scales and slides in with the
 * distance. Both removal and opening require the view's relaxed mode or a passing anti-mistouch
 * check.
 */
package com.drarivo.suite.lockscreen.view.notification;

import android.os.Build;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.LockScreenHost;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.AppNotification;
import com.drarivo.suite.lockscreen.model.IScreenNotification;
import com.drarivo.suite.lockscreen.service.SystemNotificationListener;
import com.drarivo.suite.lockscreen.utils.LockPolicyUtils;

class SwipeActionHandler extends NotificationSwipeListener {

    final  NotificationView notificationView;
    final LockScreenHost activity;

    SwipeActionHandler(NotificationView notificationView, LockScreenHost activity){
        this.notificationView = notificationView;
        this.activity = activity;
    }

    @Override
    public void onItemsRemoved(final int[] position, boolean toRight) {
        // Nothing is removed for right swipes, or while the anti-mistouch check fails and the view
        // has not relaxed that mode.
        if (!toRight&&(notificationView.relieveAntiMistakeTouchMode || LockPolicyUtils.checkAntiMistakeTouch(activity))) {
            for (int p : position) {
                // Positions past the end are skipped. Removals happen one after another, and each
                // one shifts later rows up; e.g. positions {1, 2} remove the original rows 1 and
                // 3.
                if (p < notificationView.notifications.size() && !toRight) {

                    MobclickAgent.onEvent(notificationView.getContext(), "RemoveMessage");

                    IScreenNotification notification = notificationView.notifications.remove(p);

                    //同时取消对应的系统通知
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && notification instanceof AppNotification) {
                        AppNotification appNotification = (AppNotification) notification;
                        if (appNotification.getStatusBarNotification() != null) {
                            SystemNotificationListener systemNotificationListener = SystemNotificationListener.getInstance();
                            if (systemNotificationListener != null) {
                                // API 21 and later cancel by the notification's key; API 18 to 20
                                // use its package, tag and id.
                                StatusBarNotification statusBarNotification = appNotification.getStatusBarNotification();
                                //2 种取消方法
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    systemNotificationListener.cancelNotification(statusBarNotification.getKey());
                                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                                    systemNotificationListener.cancelNotification(statusBarNotification.getPackageName(), statusBarNotification.getTag(), statusBarNotification.getId());
                                }
                            }
                        }
                    }
                }

            }

            // One refresh after the loop updates the list for every removal made in it.
            notificationView.adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onSwipeProgress(View child, int position, float fromX, float progress) {
        super.onSwipeProgress(child, position, fromX, progress);

        View backLeft = child.findViewById(R.id.txt_back_tips_left);
        View backRight = child.findViewById(R.id.txt_back_tips_right);
        // a is the drag distance as a fraction of the collapsed row height, and b as a fraction of
        // the expanded height, both capped at 1; e.g. fromX -60 with a collapsed height of 120
        // gives a = 0.5 before easing.
        float a = Math.min(1, Math.abs(fromX) / notificationView.collapsedHeight);
        float b = Math.min(1, Math.abs(fromX) / notificationView.expandedHeight);
        // b drives the hint's scale and slide, and a drives its fade, so the two follow different
        // curves.
        b = NotificationView.overshootInterpolator.getInterpolation(b);
        b = NotificationView.accelerateInterpolator.getInterpolation(b);
        b = NotificationView.accelerateInterpolator.getInterpolation(b);
        a = NotificationView.accelerateInterpolator.getInterpolation(a);
        // The hint's scale runs from 0.75 at b = 0 to 1.0 at b = 1.
        float backScale = 0.75f + b * 0.25f;

        if (fromX >= 0) {
            backLeft.setAlpha(a);
            backLeft.setScaleX(backScale);
            backLeft.setScaleY(backScale);
            // The hint starts one clear-button margin away from its resting spot and reaches it as
            // b reaches 1. The hint on the other side is hidden.
            backLeft.setTranslationX(-1 * notificationView.clearBtnMargin * (1f - b));
            if (backRight.getAlpha() != 0)
                backRight.setAlpha(0);
        }
        if (fromX <= 0) {
            backRight.setAlpha(a);
            backRight.setScaleX(backScale);
            backRight.setScaleY(backScale);
            backRight.setTranslationX(notificationView.clearBtnMargin * (1f - b));
            if (backLeft.getAlpha() != 0)
                backLeft.setAlpha(0);
            View front = child
                    .findViewById(R.id.front);
            // For non-positive fromX, the front layer also fades. Progress is scaled by 4/3, so
            // alpha reaches 0 at three quarters of the swipe; e.g. progress 0.5 gives 0.667, and
            // alpha becomes 0.333.
            progress *= 1.3333334f;
            progress = Math.max(0f, Math.min(1, 1 - progress));
            front.setAlpha(progress);
        }

    }

    @Override
    public void onItemOpened(int position, boolean openRight) {
        super.onItemOpened(position, openRight);
        Log.e("NotificationView", "onOpened() called with: " + "position = [" + position + "], toRight = [" + openRight + "]");

        // An opened row is acted on only when this gate passes; otherwise the list closes its
        // opened rows again.
        if (notificationView.relieveAntiMistakeTouchMode || LockPolicyUtils.checkAntiMistakeTouch(activity)) {
            if (position < notificationView.notifications.size() && openRight) {
                // Items open directly only when no password is required and the item is not a news
                // ad. Other items go to the view's listener, and nothing happens if that listener
                // is null.
                if (!LockPolicyUtils.isPasswordRequired() && notificationView.notifications.get(position).getNotifyType() != IScreenNotification.NotifyType.NEWS_AD) {
                    notificationView.openNotification(notificationView.notifications.get(position), activity);
                } else {
                    if (notificationView.notificationListener != null) {
                        notificationView.notificationListener.onNotificationOpenRequested(notificationView.notifications.get(position));
                    }
                }
            }
        } else {
            notificationView.notificationList.closeOpenedItems();
        }
    }
}
