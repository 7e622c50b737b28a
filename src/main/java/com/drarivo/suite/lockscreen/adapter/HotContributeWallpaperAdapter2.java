/*
 * Binds a list of wallpapers to full-screen rows, filling each row's thumbnail, up count,
 * description and contributor from the Wallpaper model. getView inflates or recycles a row,
 * keeping its child views in a holder stored as the view tag, and bindData then fills it and
 * attaches three helpers: an image listener for the thumbnail, a nice click listener on the count
 * box and a perform click listener on the content area. The helpers read this adapter's listener
 * and the inherited clickListener and actionListener when they fire, and clicks do nothing while
 * the matching listener is null.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.garvinex.suite.utils.image.CircleImageView;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.AppContext;
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks.NameProvider;

import converter.chinese.text.TextConverter;

public class HotContributeWallpaperAdapter2 extends WallpaperBaseAdapter {

    /**
     * Compared with each wallpaper's origin URL: a non-empty name shows the progress bar on bind,
     * and a match keeps that row's bar visible after its image loads.
     */
    protected NameProvider listener;

    public HotContributeWallpaperAdapter2(Context context, ImageLoader imageLoader,
            NameProvider listener) {
        super(context, imageLoader);
        this.listener = listener;
    }

    /**
     * The image listener reads this field when it fires, so a new provider also affects loads
     * already in flight.
     */
    public void setListener(NameProvider listener) {
        this.listener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HotContributeViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(getLayoutId(), parent, false);
            holder = new HotContributeViewHolder();
            bindViews(holder, convertView);
            convertView.setTag(holder);
        } else {
            // A null tag falls through to the check below, while a tag of another type would fail
            // this cast.
            holder = (HotContributeViewHolder) convertView.getTag();
        }

        // A recycled view without a holder is inflated again
        if (holder == null) {
            convertView = inflater.inflate(getLayoutId(), parent, false);
            holder = new HotContributeViewHolder();
            bindViews(holder, convertView);
            convertView.setTag(holder);
        }
        bindData(holder, position);
        return convertView;
    }

    /**
     * A subclass may return another layout, but it needs every id that bindViews looks up, because
     * bindData uses each of those views.
     */
    protected int getLayoutId() {
        return R.layout.wallpaper_fragment_for_hotcontribute_item;
    }

    protected void bindViews(HotContributeViewHolder holder, View convertView) {
        holder.contentImg = (ImageView) convertView.findViewById(R.id.content_img);
        holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
        holder.gridContentBox = (RelativeLayout) convertView.findViewById(R.id.grid_content_box);
        holder.niceClickText = (TextView) convertView.findViewById(R.id.nice_click_text);
        holder.descText = (TextView) convertView.findViewById(R.id.desc_text);
        holder.numBox = (LinearLayout) convertView.findViewById(R.id.num_box);
        holder.numDescBox = (RelativeLayout) convertView.findViewById(R.id.num_desc_box);
        holder.nicePerformClickImg = (ImageView) convertView
                .findViewById(R.id.nice_perform_click_img);
        holder.userPhotoImg = (CircleImageView) convertView.findViewById(R.id.user_photo_img);
        holder.userNameText = (TextView) convertView.findViewById(R.id.user_name_text);
        holder.niceClickImg = (ImageView) convertView.findViewById(R.id.nice_click_img);
    }

    /**
     * A null entry skips all binding and leaves the row with the content and click listeners of
     * its previous use.
     */
    protected void bindData(final HotContributeViewHolder holder, int position) {
        final Wallpaper wallpaper = wallpapers.get(position);
        if (wallpaper != null) {
            // Each row is sized to screenWidth by screenHeight so that one row fills the screen;
            // requestLayout applies the changed params.
            ViewGroup.LayoutParams lp = holder.gridContentBox.getLayoutParams();
            lp.width = screenWidth;
            lp.height = screenHeight;
            holder.gridContentBox.requestLayout();
            // The count comes from getUpTimes, which the nice callback increments, so a rebound
            // row keeps the new count.
            holder.niceClickText.setText("" + wallpaper.getUpTimes());
            // Only when both AppContext checks pass is the description passed through
            // TextConverter; any Throwable from it falls back to the raw text.
            if (AppContext.isEnabled() && AppContext.isTaiwanLocale()) {
                try {
                    TextConverter converter = TextConverter.getInstance();
                    String desc = converter.convert(wallpaper.getDescription());
                    holder.descText.setText(desc);
                } catch (Throwable t) {
                    holder.descText.setText(wallpaper.getDescription());
                }
            } else {
                holder.descText.setText(wallpaper.getDescription());
            }

            // Reset first so a spinner left on a recycled row does not persist; the provider check
            // below may show it again.
            holder.progressBar.setVisibility(View.GONE);

            // Example: thumbWidth 540 and thumbHeight 960 append
            // ?imageMogr/v2/auto-orient/thumbnail/540x960/quality/70, and Locale.US keeps the
            // digits ASCII under any device locale.
            String fullImageUrl = wallpaper.getImageUrl()
                    + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d",
                            thumbWidth, thumbHeight, 70);

            if (listener != null && !TextUtils.isEmpty(listener.provideName())) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(wallpaper.getPhotoUser())) {
                holder.userNameText.setVisibility(View.GONE);
                holder.userPhotoImg.setVisibility(View.GONE);
            } else {
                holder.userNameText.setVisibility(View.VISIBLE);
                holder.userPhotoImg.setVisibility(View.VISIBLE);
                holder.userNameText.setText(wallpaper.getPhotoUser());
                imageLoader.displayImage(wallpaper.getIconUrl(), holder.userPhotoImg,
                        userIconOptions);
            }
            holder.numDescBox.setVisibility(View.VISIBLE);
            // Both branches are needed because a recycled row may still show the selected state of
            // its previous wallpaper.
            if (wallpaper.isNiced()) {
                holder.niceClickImg.setSelected(true);
            } else {
                holder.niceClickImg.setSelected(false);
            }

            // Listeners are created on every bind so that they capture this wallpaper and holder
            // rather than the row's previous ones.
            imageLoader.displayImage(fullImageUrl, holder.contentImg, wallpaperOptions,
                    new HotContributeImageListener2(this, holder, wallpaper));
            holder.numBox.setOnClickListener(new HotContributeNiceClickListener2(this, wallpaper,
                    holder));
            holder.gridContentBox.setOnClickListener(new HotContributePerformClickListener(this,
                    holder, wallpaper));

        }
    }

    protected class HotContributeViewHolder {

        protected ImageView contentImg;

        protected TextView niceClickText;

        protected TextView descText;

        protected LinearLayout numBox;

        protected ProgressBar progressBar;

        protected RelativeLayout gridContentBox;

        protected ImageView nicePerformClickImg;

        protected CircleImageView userPhotoImg;

        protected TextView userNameText;

        protected ImageView niceClickImg;

        /**
         * Private, yet bindViews and bindData reach it, because an outer class can access the
         * private members of its inner class.
         */
        private RelativeLayout numDescBox;

    }

}
