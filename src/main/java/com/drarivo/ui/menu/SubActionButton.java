/*
 * Menu item view built through its Builder. The builder only collects the layout params,
 * background, content view with its params, and an optional label, and build hands them all to the
 * package-private constructor in one call. The constructor adds the content first and the label
 * last, so the label, pinned bottom-centre at its wrapped size, is drawn over the content.
 */
package com.drarivo.ui.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 菜单项按钮：内容视图居中，标签在底部
 */
public class SubActionButton extends FrameLayout {

    SubActionButton(Context context, FrameLayout.LayoutParams layoutParams, Drawable background,
                    View contentView, FrameLayout.LayoutParams contentParams, TextView label) {
        super(context);
        setLayoutParams(layoutParams);
        setBackgroundDrawable(background);
        // A null content view or label is simply left out, so a button may hold either one, both,
        // or neither.
        if (contentView != null) {
            addView(contentView, contentParams);
        }
        if (label != null) {
            addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        }
        // Made clickable so the view handles taps and shows pressed state before any listener is
        // attached.
        setClickable(true);
    }

    public static class Builder {

        private final Context context;
        private FrameLayout.LayoutParams layoutParams;
        private Drawable backgroundDrawable;
        private View contentView;
        private FrameLayout.LayoutParams contentParams;
        private TextView label;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            this.layoutParams = params;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable backgroundDrawable) {
            this.backgroundDrawable = backgroundDrawable;
            return this;
        }

        public Builder setContentView(View contentView, FrameLayout.LayoutParams params) {
            this.contentView = contentView;
            this.contentParams = params;
            return this;
        }

        public Builder setLabel(TextView label) {
            this.label = label;
            return this;
        }

        /**
         * Each call builds a new button from the builder's current values; a content view or label
         * can have only one parent, so building twice with the same views makes addView throw.
         */
        public SubActionButton build() {
            return new SubActionButton(context, layoutParams, backgroundDrawable, contentView, contentParams, label);
        }
    }
}
