/*
 * Feeds a list of WallpaperDescription entries into a list view with two row types, where row 0 is
 * laid out and filled differently from the rest. getItemViewType and getView both key off position
 * 0, so a recycled view always comes from the matching layout and its cached DescriptionViewHolder
 * fits it. Later rows show the entry's view count and load the author avatar through the shared
 * ImageLoader. Row 0 instead shows a fixed default string and an icon taken from the Wallpaper
 * that an optional WallpaperProvider supplies, falling back to a bundled drawable.
 */
package com.drarivo.suite.lockscreen.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.model.WallpaperDescription;

import java.util.ArrayList;

public class DescriptionAdapter extends BaseAdapter {

    /**
     * The ordinals are the view-type numbers: DEFALUT is 0 for the first row and NORMAL is 1 for
     * every later row.
     */
    static enum DescriptionItemType{
        DEFALUT,NORMAL;
    }

    /**
     * Caches the four child views found once per inflated row, so binding a recycled row skips
     * findViewById.
     */
    static class DescriptionViewHolder{
        TextView authorText;
        ImageView authorAvatarImage;
        TextView descriptionText;
        TextView viewTimesText;
    }

    private Context context;
    private ArrayList<WallpaperDescription> descriptions;
    private ImageLoader imageLoader;
    /**
     * Stays null until setWallpaperProvider is called; until then row 0 takes the bundled-icon
     * branch in getView.
     */
    private WallpaperProvider wallpaperProvider;

    public DescriptionAdapter(Context context, ArrayList<WallpaperDescription> descriptions){
        this.context = context;
        this.descriptions = descriptions;
        this.imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return descriptions.size();
    }

    @Override
    public Object getItem(int pos) {
        return descriptions.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two ordinals getItemViewType can return, or the list could hand a view of
        // one layout to a row of the other.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0){
            return DescriptionItemType.DEFALUT.ordinal();
        }else{
            return DescriptionItemType.NORMAL.ordinal();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DescriptionViewHolder holder;
        View itemView=convertView;

        // A fresh row picks its layout from the view type; a recycled convertView already has the
        // right layout because the list recycles views per type.
        if (convertView == null){
            holder = new DescriptionViewHolder();
            if (getItemViewType(position) == DescriptionItemType.DEFALUT.ordinal()){
                itemView = View.inflate(context, R.layout.description_modify_veiw_item_default, null);
            }else{
                itemView = View.inflate(context, R.layout.description_modify_veiw_item, null);
            }

            holder.authorText = (TextView)itemView.findViewById(R.id.txt_author);
            holder.authorAvatarImage = (ImageView)itemView.findViewById(R.id.img_author_avatar);
            holder.descriptionText = (TextView)itemView.findViewById(R.id.txt_description);
            holder.viewTimesText = (TextView)itemView.findViewById(R.id.txt_view_times);
            itemView.setTag(holder);
        }else{
            holder = (DescriptionViewHolder) itemView.getTag();
        }

        WallpaperDescription description = descriptions.get(position);
        holder.descriptionText.setText(description.getDescription());
        holder.authorText.setText(description.getAuthor());

        // Row 0 never shows a view count; its viewTimesText gets the default_description string in
        // every branch below.
        if (position > 0){
            holder.viewTimesText.setText(description.getViewTimes() + "");
            imageLoader.displayImage(description.getAuthorAvatar(), holder.authorAvatarImage);
        }else{
            // The null check and the use are two separate provideWallpaper calls.
            if(wallpaperProvider != null && wallpaperProvider.provideWallpaper() != null){
                Wallpaper wallpaper = wallpaperProvider.provideWallpaper();
                if(!TextUtils.isEmpty(wallpaper.getDescIconUrl())){
                    holder.viewTimesText.setText(context.getString(R.string.default_description));
                    // Clears the avatar left on a recycled row before the asynchronous load
                    // replaces it.
                    holder.authorAvatarImage.setImageBitmap(null);
                    imageLoader.displayImage(wallpaper.getDescIconUrl(), holder.authorAvatarImage);
                }else{
                    holder.viewTimesText.setText(context.getString(R.string.default_description));
                    holder.authorAvatarImage.setImageResource(R.drawable.icon_72);
                }
            }else{
                holder.viewTimesText.setText(context.getString(R.string.default_description));
                holder.authorAvatarImage.setImageResource(R.drawable.icon_72);
            }
        }

        return itemView;
    }

    public void setWallpaperProvider(WallpaperProvider provider){
        wallpaperProvider = provider;
    }

    public interface WallpaperProvider{
        public Wallpaper provideWallpaper();
    }

}
