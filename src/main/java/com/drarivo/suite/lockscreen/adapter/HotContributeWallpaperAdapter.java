/*
 * Binds hot-contribute wallpapers into full-screen grid cells built from one layout, using the
 * list, image loader, display options and sizes inherited from WallpaperBaseAdapter. getView
 * inflates or reuses a row and caches its children in a HotContributeViewHolder; bindWallpaper
 * then fills it with the description, up count, optional photographer name and icon, a sized
 * thumbnail and two click listeners. Those helper classes reach back into this adapter for
 * nameProvider, clickListener, actionListener and the animation helpers. The progress bar is thus
 * shared between bindWallpaper, the image listener and the apply callback.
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
import com.drarivo.suite.lockscreen.view.wallpaper.WallpaperCallbacks;

import converter.chinese.text.TextConverter;

public class HotContributeWallpaperAdapter extends WallpaperBaseAdapter {
	/**
	 * Supplies the string compared with each wallpaper's origin image URL to decide whether the
	 * progress bar stays visible; may be null.
	 */
	protected WallpaperCallbacks.NameProvider nameProvider;

	public HotContributeWallpaperAdapter(Context context, ImageLoader imageLoader, WallpaperCallbacks.NameProvider nameProvider) {
		super(context, imageLoader);
		this.nameProvider = nameProvider;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        HotContributeViewHolder viewHolder = null;
        if (view == null) {
            view = inflater.inflate(getLayoutId(), parent, false);
            viewHolder = new HotContributeViewHolder();
            initViews(viewHolder, view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (HotContributeViewHolder) view.getTag();
        }

        // Covers a recycled view whose tag is null, which the cast above turns into a null holder;
        // the row is then rebuilt from scratch.
        if (viewHolder == null) {
            view = inflater.inflate(getLayoutId(), parent, false);
            viewHolder = new HotContributeViewHolder();
            initViews(viewHolder, view);
            view.setTag(viewHolder);
        }

        bindWallpaper(viewHolder, position);
        return view;
	}

    /**
     * Overridable so a subclass can supply another layout; initViews expects every id it looks up
     * to exist in that layout.
     */
    protected int getLayoutId() {
        return R.layout.settings_wallpaper_fragment_for_hotcontribute_item;
    }

    protected void initViews(HotContributeViewHolder viewHolder, View convertView) {
        viewHolder.contentImg = (ImageView) convertView.findViewById(R.id.content_img);
        viewHolder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_bar);
        viewHolder.gridContentBox = (RelativeLayout) convertView.findViewById(R.id.grid_content_box);
        viewHolder.niceClickText = (TextView) convertView.findViewById(R.id.nice_click_text);
        viewHolder.descText = (TextView) convertView.findViewById(R.id.desc_text);
        viewHolder.numBox = (LinearLayout) convertView.findViewById(R.id.num_box);
        viewHolder.numDescBox = (RelativeLayout) convertView.findViewById(R.id.num_desc_box);
        viewHolder.nicePerformClickImg = (ImageView) convertView.findViewById(R.id.nice_perform_click_img);
        viewHolder.userPhotoImg = (CircleImageView) convertView.findViewById(R.id.user_photo_img);
        viewHolder.userNameText = (TextView) convertView.findViewById(R.id.user_name_text);
        viewHolder.niceClickImg = (ImageView) convertView.findViewById(R.id.nice_click_img);
    }

    /**
     * Expects a holder filled by initViews. A null list entry returns at once, leaving a recycled
     * row showing what it last held.
     */
    protected void bindWallpaper(HotContributeViewHolder viewHolder, int position) {
        Wallpaper wallpaper = wallpapers.get(position);
        if (wallpaper == null) {
            return;
        }

        ViewGroup.LayoutParams params = viewHolder.gridContentBox.getLayoutParams();
        // The cell is sized to the full screen width and height, whatever sizes the layout
        // declares.
        params.width = screenWidth;
        params.height = screenHeight;
        viewHolder.gridContentBox.requestLayout();

        viewHolder.niceClickText.setText(wallpaper.getUpTimes() + "");
        // For the Taiwan locale the description goes through TextConverter; any Throwable from it,
        // setup errors included, falls back to the raw text.
        if (AppContext.isEnabled() && AppContext.isTaiwanLocale()) {
            try {
                TextConverter converter = TextConverter.getInstance();
                viewHolder.descText.setText(converter.convert(wallpaper.getDescription()));
            } catch (Throwable e) {
                viewHolder.descText.setText(wallpaper.getDescription());
            }
        } else {
            viewHolder.descText.setText(wallpaper.getDescription());
        }

        // Resets the bar for a recycled row. It is turned back on below when provideName returns a
        // non-empty string, and the image listener later hides it unless this wallpaper's origin
        // URL equals that string.
        viewHolder.progressBar.setVisibility(View.GONE);
        // Appends a thumbnail query sized by the inherited thumbWidth and thumbHeight at quality
        // 70, e.g. 360 and 640 give thumbnail/360x640/quality/70; Locale.US keeps the digits ASCII
        // under any device locale.
        String thumbUrl = wallpaper.getImageUrl() + String.format(java.util.Locale.US, "?imageMogr/v2/auto-orient/thumbnail/%dx%d/quality/%d", thumbWidth, thumbHeight, 70);

        if (nameProvider != null && !TextUtils.isEmpty(nameProvider.provideName())) {
            viewHolder.progressBar.setVisibility(View.VISIBLE);
        }

        // The photographer's name and icon are shown or hidden together, depending on whether a
        // photo user is present.
        if (TextUtils.isEmpty(wallpaper.getPhotoUser())) {
            viewHolder.userNameText.setVisibility(View.GONE);
            viewHolder.userPhotoImg.setVisibility(View.GONE);
        } else {
            viewHolder.userNameText.setVisibility(View.VISIBLE);
            viewHolder.userPhotoImg.setVisibility(View.VISIBLE);
            viewHolder.userNameText.setText(wallpaper.getPhotoUser());
            imageLoader.displayImage(wallpaper.getIconUrl(), viewHolder.userPhotoImg, userIconOptions);
        }
        
        viewHolder.numDescBox.setVisibility(View.VISIBLE);

        // Both branches set the state, so a recycled row never keeps the previous wallpaper's
        // selection.
        if (wallpaper.isNiced()) {
            viewHolder.niceClickImg.setSelected(true);
        } else {
            viewHolder.niceClickImg.setSelected(false);
        }
        
        // New listeners are built on every bind, so each one holds this row's current wallpaper
        // and holder rather than those of whatever the view showed before.
        imageLoader.displayImage(thumbUrl, viewHolder.contentImg, wallpaperOptions, new HotContributeImageListener(this, viewHolder, wallpaper));
        viewHolder.numBox.setOnClickListener(new HotContributeNiceClickListener(this, wallpaper, viewHolder));
        viewHolder.gridContentBox.setOnClickListener(new HotContributeContentClickListener(this, viewHolder, wallpaper));
    }

    /**
     * Non-static inner class whose fields the helper listeners and callbacks read directly.
     */
    protected class HotContributeViewHolder {
        protected ImageView contentImg;
        protected ProgressBar progressBar;
        protected RelativeLayout gridContentBox;
        private RelativeLayout numDescBox;
        protected TextView niceClickText;
        protected TextView descText;
        protected LinearLayout numBox;
        protected ImageView nicePerformClickImg;
        protected CircleImageView userPhotoImg;
        protected TextView userNameText;
        protected ImageView niceClickImg;
    }
}
