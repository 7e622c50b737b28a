/*
 * Lays out lock screen themes two per row. Each cell shows the theme's drawable through the image
 * loader, a mask when the theme is checked, and a corner badge chosen from the theme's flags.
 * getView stores the themeId of each checked theme it binds in selectedThemeId, so the field holds
 * the last checked theme drawn. Taps go through ThemeLeftClickListener and ThemeRightClickListener
 * to the listener given to setListener, with the theme's list index.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.LockScreenTheme;

import java.util.ArrayList;

public class ThemeGridAdapter extends BaseAdapter {
    private Context context;
    private Resources resources;
    private DisplayMetrics displayMetrics;
    private ArrayList<LockScreenTheme> themes;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayOptions;

    private int selectedThemeId;

    public ThemeGridAdapter(Context context, ArrayList<LockScreenTheme> themes) {
        // The application context is kept instead of the caller's, so the adapter does not hold a
        // reference to an activity.
        this.context = context.getApplicationContext();
        this.themes = themes;
        this.resources = this.context.getResources();
        this.displayMetrics = this.resources.getDisplayMetrics();

        imageLoader = ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(false)
                .build();
    }

    @Override
    public int getCount() {
        // There is one row per pair of themes, rounded up: 7 themes give 4 rows.
        return (int) Math.ceil(themes.size() / (float) 2);
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ThemeViewHolder holder = null;
        final int index = position * 2;
        // Child lookups and width sizing happen once per inflated row; a recycled view is expected
        // to carry the ThemeViewHolder tag set below.
        if (convertView == null) {
            holder = new ThemeViewHolder();
            convertView = View.inflate(context, R.layout.lock_screen_theme_item, null);
            holder.leftContainer = convertView.findViewById(R.id.view_left);
            holder.leftImage = (ImageView) convertView.findViewById(R.id.img_picture_left);
            holder.leftMask = (ImageView) convertView.findViewById(R.id.img_selected_mask_left);
            holder.leftVipCorner = (ImageView) convertView.findViewById(R.id.img_vip_corner_left);
            holder.rightContainer = convertView.findViewById(R.id.view_right);
            holder.rightImage = (ImageView) convertView.findViewById(R.id.img_picture_right);
            holder.rightMask = (ImageView) convertView.findViewById(R.id.img_selected_mask_right);
            holder.rightVipCorner = (ImageView) convertView.findViewById(R.id.img_vip_corner_right);

            //控制Item显示大小
            final int screenWidth = displayMetrics.widthPixels;
            final int horizontalSpacing = resources.getDimensionPixelSize(R.dimen.grid_spacing_horizontal);
            final int horizontalPadding = resources.getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            // Cell width is the screen minus both side margins and one gap, halved, e.g. (1080 -
            // 2*32 - 16) / 2 = 500 px; only the width is set, so the height comes from the layout.
            final int singleWidth = (screenWidth - horizontalPadding * 2 - horizontalSpacing) / 2;
            holder.leftContainer.getLayoutParams().width = singleWidth;
            holder.rightContainer.getLayoutParams().width = singleWidth;

            convertView.setTag(holder);
        } else {
            holder = (ThemeViewHolder) convertView.getTag();
        }
        final LockScreenTheme leftTheme = themes.get(index);
        imageLoader.displayImage("drawable://" + leftTheme.imageResId, holder.leftImage, displayOptions);
        // Only a checked theme updates selectedThemeId; with none checked, the field keeps its
        // earlier value, starting at 0.
        if (leftTheme.isChecked) {
            selectedThemeId = leftTheme.themeId;
        }
        holder.leftMask.setVisibility(leftTheme.isChecked ? View.VISIBLE : View.GONE);

        //判断角标
        if (leftTheme.needVipPermission) {
            holder.leftVipCorner.setVisibility(View.VISIBLE);
            holder.leftVipCorner.setImageResource(R.drawable.layout_vip_corner);
        } else if (leftTheme.needNewYear) {
            holder.leftVipCorner.setVisibility(View.VISIBLE);
            holder.leftVipCorner.setImageResource(R.drawable.layout_corner_newyear);
        } else if (leftTheme.needAd) {
            holder.leftVipCorner.setVisibility(View.VISIBLE);
            holder.leftVipCorner.setImageResource(R.drawable.layout_vip_corner);
        } else if (leftTheme.needSpecialVipPermission){
            holder.leftVipCorner.setVisibility(View.VISIBLE);
            holder.leftVipCorner.setImageResource(R.drawable.layout_vip_fuli);
        } else {
            holder.leftVipCorner.setVisibility(View.GONE);
        }
        holder.leftContainer.setOnClickListener(new ThemeLeftClickListener(this, leftTheme, index));
        // The right cell is filled only when an item exists at index + 1, e.g. 7 themes leave row
        // 3 with only its left cell.
        if (themes.size() > index + 1) {
            if (holder.rightContainer.getVisibility() != View.VISIBLE) {
                holder.rightContainer.setVisibility(View.VISIBLE);
            }
            final LockScreenTheme rightTheme = themes.get(index + 1);
            imageLoader.displayImage("drawable://" + rightTheme.imageResId, holder.rightImage, displayOptions);
            if (rightTheme.isChecked) {
                selectedThemeId = rightTheme.themeId;
            }
            holder.rightMask.setVisibility(rightTheme.isChecked ? View.VISIBLE : View.GONE);

            //判断角标
            if (rightTheme.needVipPermission) {
                holder.rightVipCorner.setVisibility(View.VISIBLE);
                holder.rightVipCorner.setImageResource(R.drawable.layout_vip_corner);
            } else if (rightTheme.needNewYear) {
                holder.rightVipCorner.setVisibility(View.VISIBLE);
                holder.rightVipCorner.setImageResource(R.drawable.layout_corner_newyear);
            } else if (rightTheme.needAd){
                holder.rightVipCorner.setVisibility(View.VISIBLE);
                holder.rightVipCorner.setImageResource(R.drawable.layout_vip_corner);
            } else if  (rightTheme.needSpecialVipPermission){
                holder.rightVipCorner.setVisibility(View.VISIBLE);
                holder.rightVipCorner.setImageResource(R.drawable.layout_vip_fuli);
            } else {
                holder.rightVipCorner.setVisibility(View.GONE);
            }
            holder.rightContainer.setOnClickListener(new ThemeRightClickListener(this, rightTheme, index));
        } else {
            // INVISIBLE keeps the empty cell's space so the lone left cell keeps its place, and
            // clearing the listener stops taps on the hidden cell.
            holder.rightContainer.setVisibility(View.INVISIBLE);
            holder.rightContainer.setOnClickListener(null);
        }
        return convertView;
    }

    ThemeClickListener listener;

    public void setListener(ThemeClickListener themeClickListener) {
        listener = themeClickListener;
    }

    public interface ThemeClickListener {

        /**
         * index is the tapped theme's position in the themes list.
         */
        void onThemeClick(View item, LockScreenTheme theme, int index);
    }

    static class ThemeViewHolder {
        View leftContainer;
        ImageView leftImage;
        ImageView leftMask;
        ImageView leftVipCorner;
        View rightContainer;
        ImageView rightImage;
        ImageView rightMask;
        ImageView rightVipCorner;


    }
}
