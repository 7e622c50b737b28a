package com.drarivo.suite.lockscreen.view.lockerNews.product;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.drarivo.suite.lockscreen.R;
import com.drarivo.suite.lockscreen.model.Wallpaper;
import com.drarivo.suite.lockscreen.utils.DateFormatUtils;
import com.drarivo.suite.lockscreen.utils.FontManager;
import com.drarivo.suite.lockscreen.view.custom.HollowTextView;

/**
 * Loads a random wallpaper on a worker thread, then on the main thread inflates the wallpaper
 * card. It fills in date, month, thumbnail and description, sets the size, hands the card to the
 * callback and attaches a click listener. The product's loadingUrl is shared with the click and
 * image listeners, which read it to decide whether to act.
 */
class WallpaperBindTask extends AsyncTask<Void, Void, Wallpaper>
{
  final ProductCallbacks.ViewCallback callback;
  final WallpaperLoader product;

  WallpaperBindTask(WallpaperLoader product, ProductCallbacks.ViewCallback callback)
  {
    this.product = product;
    this.callback = callback;
  }

  protected Wallpaper doInBackground(Void[] params)
  {
    // Runs on the AsyncTask worker thread.
    return loadWallpaper((Void[])params);
  }

  protected void onPostExecute(Wallpaper wallpaper)
  {
    // Runs on the main thread, so views can be inflated and changed here.
    bindView(wallpaper);
  }

  protected Wallpaper loadWallpaper(Void[] params)
  {
    return this.product.getRandomWallpaper();
  }

  protected void bindView(final Wallpaper wallpaper)
  {
    View view = this.product.getInflater().inflate(R.layout.locker_news_wallpaper, null);
    // An empty loadingUrl lets WallpaperClickListener start bindWallpaper. WallpaperImageListener
    // compares each wallpaper's origin URL against this value.
    this.product.loadingUrl = "";
    HollowTextView dateView = (HollowTextView)view.findViewById(R.id.clock_date);
    dateView.setTypeface(FontManager.getAvantGardeCETypeface(this.product.getContext()));
    dateView.setText(DateFormatUtils.format(WallpaperLoader.getCurrentDate()));
    HollowTextView monthView = (HollowTextView)view.findViewById(R.id.clock_date_month);
    monthView.setTypeface(FontManager.getAvantGardeCETypeface(this.product.getContext()));
    // Same date as the line above, formatted with the "MMM" pattern for the month.
    monthView.setText(DateFormatUtils.format(WallpaperLoader.getCurrentDate(), "MMM"));
    final ImageView imageView = (ImageView)view.findViewById(R.id.locker_wallpaper_img);
    final ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.locker_wallpaper_progress);
    // The tag holds the origin image URL, so the bar can be matched to the wallpaper it was built
    // for.
    progressBar.setTag(wallpaper.getOriginImageUrl());
    TextView failText = (TextView)view.findViewById(R.id.locker_wallpaper_fail_text);
    this.product.displayThumbnail(wallpaper, progressBar, imageView, failText);
    TextView descView = (TextView)view.findViewById(R.id.locker_news_wallpaper_desc);
    // A non-empty remote config value "xiaomei_wx_tips" replaces the wallpaper's own description.
    String tips = MobclickAgent.getConfigParams(this.product.getContext(), "xiaomei_wx_tips");
    if (!TextUtils.isEmpty(tips))
      descView.setText(tips);
    else
      descView.setText(wallpaper.getDescription());
    int height = this.product.getContext().getResources().getDimensionPixelOffset(R.dimen.locker_news_wallpaper_height);
    // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the card fills the width with a fixed height
    // from resources.
    view.setLayoutParams(new ViewGroup.LayoutParams(-1, height));
    view.setTag(wallpaper);
    // The callback gets the card before its click listener is attached; both happen in this one
    // main-thread call.
    if (this.callback != null)
      this.callback.onView(view);
    view.setOnClickListener(new WallpaperClickListener(this, progressBar, failText, wallpaper, imageView, view));
  }
}
