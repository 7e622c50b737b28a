/*
 * Turns a parsed danmaku whose avatar bitmaps have loaded into an item ready for display, and adds
 * it to the rendering view. It builds placeholder text with image spans for the avatars, then sets
 * styling, start time and duration. It runs on the queue thread. Items sent by this device's uuid,
 * or replying to it, get priority 1, the self text color and a fixed 5000 ms duration.
 */
package com.drarivo.suite.lockscreen.view.danmaku;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.utils.AppSettings2;

import master.flame.danmaku.danmaku.model.BaseDanmaku;

class DanmakuBuildRunnable implements Runnable {
    final DanmakuView view;
    final BaseDanmaku danmaku;

    DanmakuBuildRunnable(DanmakuView view, BaseDanmaku danmaku) {
        this.view = view;
        this.danmaku = danmaku;
    }

    @Override public void run() {
        if (danmaku == null || view.danmakuView == null) return;

        // Both comparisons use the hyphen-free uuid form, which is also the form the click handler
        // compares.
        boolean isOwn = danmaku.senderUuid.equals(AppSettings2.getDanmakuUuid().toString().replace("-", ""));
        boolean isReply = (danmaku.replyUuid != null
                && danmaku.replyUuid.equals(AppSettings2.getDanmakuUuid().toString().replace("-", "")));

        // "bitmap" is six placeholder characters that the image spans draw over.
        SpannableStringBuilder ssb = new SpannableStringBuilder("bitmap");
        Drawable drawable = new BitmapDrawable(view.getResources(), danmaku.senderAvatar);
        drawable.setBounds(0, 0, view.avatarSize, view.avatarSize);
        AvatarImageSpan span = new AvatarImageSpan(view.getContext(), drawable);

        String text = danmaku.bodyText;
        if (danmaku.replyAvatar != null) {
            Drawable shadow = new BitmapDrawable(view.getResources(), view.shadowBitmap);
            shadow.setBounds(0, 0, view.smallAvatarShadowSize, view.smallAvatarShadowSize);
            AvatarImageSpan2 span2 = new AvatarImageSpan2(view.getContext(), shadow);

            Drawable drawable2 = new BitmapDrawable(view.getResources(), danmaku.replyAvatar);
            drawable2.setBounds(0, 0, view.smallAvatarSize, view.smallAvatarSize);
            ShadowAvatarSpan span3 = new ShadowAvatarSpan(view.getContext(), drawable2);

            // With a reply avatar, the six characters are split two each among the sender avatar,
            // the shadow and the small reply avatar.
            ssb.setSpan(span, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(span2, 2, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.setSpan(span3, 4, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("    " + text + "   ");
        } else {
            ssb.setSpan(span, 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            ssb.append("   " + text + "   ");
        }

        danmaku.text = ssb;
        danmaku.priority = (byte) (isOwn || isReply ? 1 : 0);
        danmaku.isLive = true;
        danmaku.padding = view.textPadding;
        danmaku.textSize = view.textSize;
        danmaku.textColor = (isOwn || isReply) ? view.getResources().getColor(R.color.danmaku_self_text_color)
                : view.getResources().getColor(R.color.white);
        // The item starts 500 ms after the view's current time.
        danmaku.time = view.danmakuView.getCurrentTime() + 500;

        int baseDuration = 5000;
        // Other people's danmaku stay longer when their text is longer, plus a random 0 to 2500 ms
        // in 500 ms steps. For example, 12 characters give 4000 ms plus up to 2500 ms, so 4000 to
        // 6500 ms.
        if (!isOwn && !isReply) {
            int len = text.length();
            if (len <= 5)       baseDuration = 3000;
            else if (len <= 10) baseDuration = 3500;
            else if (len <= 15) baseDuration = 4000;
            else if (len <= 20) baseDuration = 4500;
            else                baseDuration = 5000;
            baseDuration += view.random.nextInt(6) * 500;
        }

        danmaku.duration = new master.flame.danmaku.danmaku.model.Duration(baseDuration);
        danmaku.textShadowColor = 0;
        view.danmakuView.addDanmaku(danmaku);
    }
}
